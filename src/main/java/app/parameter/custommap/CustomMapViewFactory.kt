/*
 * Builds a CustomMapViews from the two optional bindings and the listener, passing them through
 * unchanged; CustomMapViews chooses between the bindings and attaches the listener.
 */
package app.parameter.custommap

import app.databinding.CustomMapParameterBinding
import app.databinding.ParameterCustomMapTemplateBinding

class CustomMapViewFactory {
    fun createCustomMapViews(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?,
        mapViewListener: MapViewListenerImpl
    ): CustomMapViews {
        return CustomMapViews(
            customMapParameterBinding,
            parameterMapParameterBinding,
            mapViewListener
        )
    }
}
