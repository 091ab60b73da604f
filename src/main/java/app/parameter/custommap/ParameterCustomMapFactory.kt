/*
 * Builds a CustomMapParameterController and forwards all eleven arguments unchanged and in the
 * same order. Either binding may be null, and so may the lifecycle owner. The map listener and the
 * view set arrive as factories rather than built objects, so nothing is created here beyond the
 * controller itself.
 */
package app.parameter.custommap

import androidx.lifecycle.LifecycleOwner
import app.databinding.CustomMapParameterBinding
import app.databinding.ParameterCustomMapTemplateBinding
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class ParameterCustomMapFactory {
    fun createPresenter(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?,
        parameterCustomMapViewModel: CustomMapViewModel,
        parameterViewModel: ParameterViewModel,
        parameterCustomMapCarouselAdapter: CarouselAdapter,
        selectedItemsAdapter: CustomMapSelectionAdapter,
        floorSwitcherAdapter: FloorSwitcherAdapter,
        input: Input,
        lifecycleOwner: LifecycleOwner?,
        mapViewListenerFactory: MapViewListenerFactory,
        customMapViewManagerFactory: CustomMapViewFactory
    ): CustomMapParameterController {
        return CustomMapParameterController(
            customMapParameterBinding,
            parameterMapParameterBinding,
            parameterCustomMapViewModel,
            parameterViewModel,
            parameterCustomMapCarouselAdapter,
            selectedItemsAdapter,
            floorSwitcherAdapter,
            input,
            lifecycleOwner,
            mapViewListenerFactory,
            customMapViewManagerFactory
        )
    }
}
