/*
 * Checks a loaded document for GPS variables. When location permission is missing, it emits a
 * one-shot event that the screen observes in order to ask for the permission. The document is
 * passed through as an already-completed Single, so the check can sit inside a reactive chain. A
 * flag stops repeat requests until clear() is called.
 */
package referencelist

import androidx.lifecycle.LiveData
import app.floorlist.EventLiveData
import app.screen.LocationHelper
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.VariableType
import io.reactivex.rxjava3.core.Single

/**
 * Asks the parameter screen for the location permission when a document has a GPS variable and
 * the permission is not granted yet. The document is never held back: without the permission its
 * GPS variables stay empty.
 */
class ParameterLocationPermissionHelper constructor(private val locationHelper: LocationHelper) {

    private val locationSettings = EventLiveData<Unit>()

    /** Fires when the screen should request the location permission. */
    val locationSettingsEvents: LiveData<Unit> = locationSettings

    // The permission is asked for at most once per document; clear() allows it again.
    private var requested = false

    fun requestLocationPermissionIfNeeded(model: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> {
        val variables = (model.content?.template as? ParameterTemplateModel)?.variables
        // A null template, a null variable list or null entries all count as having no GPS
        // variable, so only an explicit GPS type leads to a request.
        val needsLocation = variables?.any { it?.type == VariableType.GPS } == true
        if (needsLocation && !requested && !locationHelper.hasLocationPermission()) {
            requestLocation()
        }
        return Single.just(model)
    }

    fun requestLocation() {
        requested = true
        // postValue lets this be called from any thread; observers receive the event on the main
        // thread.
        locationSettings.postValue(Unit)
    }

    fun clear() {
        requested = false
    }
}
