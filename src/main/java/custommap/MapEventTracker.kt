/*
 * Logs map and reservation interaction events to an analytics tracker that is fetched from an
 * injected provider on every call. Each public method stops silently when the tracker is null,
 * otherwise it logs one fixed event name with a parameter map. Input-based methods build that map
 * with inputParams, and model-based methods use mapParams, which also reads screen and applet
 * details from the tracker. No state is kept between calls.
 */
package custommap

import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.analytics.AnalyticsTracker2.EventKey
import com.zennetec.sdk.analytics.AnalyticsTracker2.EventName
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import javax.inject.Provider

class MapEventTracker(private val appseeAnalyticsTracker: Provider<AnalyticsTracker2>) {

    /**
     * Uses the input's label as the screen name and the name of its type as the screen type. Each
     * falls back to an empty string when the input or the field is null, so the map never holds
     * null values. The function name is passed through unchanged.
     */
    private fun inputParams(parameter: Input?, functionNameValue: String): Map<String, Any> = mapOf(
        EventKey.SCREEN_NAME.key to (parameter?.label ?: ""),
        EventKey.SCREEN_TYPE.key to (parameter?.type?.name ?: ""),
        EventKey.FUNCTION_NAME.key to functionNameValue
    )

    /**
     * Takes the tracker as an argument because the screen and applet values come from it, not from
     * the model. The applet name fills both the screen-name and applet-name keys, and the screen
     * type fills both type keys. Only the function name comes from the model, as its title. A null
     * model still yields all five keys, with the title empty.
     */
    private fun mapParams(
        analyticsInstance: AnalyticsTracker2,
        model: CustomMapTemplateModel?
    ): Map<String, Any> = mapOf(
        EventKey.SCREEN_NAME.key to (analyticsInstance.getAppletName() ?: ""),
        EventKey.SCREEN_TYPE.key to (analyticsInstance.getScreenType() ?: ""),
        EventKey.APPLET_NAME.key to (analyticsInstance.getAppletName() ?: ""),
        EventKey.APPLET_TYPE.key to (analyticsInstance.getScreenType() ?: ""),
        EventKey.FUNCTION_NAME.key to (model?.title ?: "")
    )

    fun trackClickReservableSpace(parameter: Input?, functionNameValue: String) {
        // If analytics is not there, just return
        val analyticsInstance = appseeAnalyticsTracker.get() ?: return
        // The event name is fixed by this method, and the parameters describe the input the user
        // acted on.
        analyticsInstance.logEvent(
            EventName.CLICK_RESERVABLE_SPACE.eventName,
            inputParams(parameter, functionNameValue)
        )
    }

    fun trackCloseIndoorMap(model: CustomMapTemplateModel?) {
        // Indoor-map events carry the map template's context rather than a single input.
        val analyticsInstance = appseeAnalyticsTracker.get() ?: return
        analyticsInstance.logEvent(EventName.CLOSE_INDOOR_MAPS.eventName, mapParams(analyticsInstance, model))
    }

    fun trackCloseReservationMap(parameter: Input?, functionNameValue: String) {
        val analyticsInstance = appseeAnalyticsTracker.get() ?: return
        analyticsInstance.logEvent(EventName.CLOSE_RESERVATION_MAP.eventName, inputParams(parameter, functionNameValue))
    }

    fun trackDeselectSpace(parameter: Input?, functionNameValue: String) {
        val analyticsInstance = appseeAnalyticsTracker.get() ?: return
        analyticsInstance.logEvent(EventName.DESELECT_SPACE.eventName, inputParams(parameter, functionNameValue))
    }

    fun trackOpenIndoorMap(model: CustomMapTemplateModel?) {
        val analyticsInstance = appseeAnalyticsTracker.get() ?: return
        analyticsInstance.logEvent(EventName.OPEN_INDOOR_MAP.eventName, mapParams(analyticsInstance, model))
    }

    fun trackOpenMapForReservation(parameter: Input?, functionNameValue: String) {
        val analyticsInstance = appseeAnalyticsTracker.get() ?: return
        analyticsInstance.logEvent(
            EventName.OPEN_MAP_FOR_RESERVATION.eventName,
            inputParams(parameter, functionNameValue)
        )
    }

    fun trackOpenRouteOverview(model: CustomMapTemplateModel?) {
        val analyticsInstance = appseeAnalyticsTracker.get() ?: return
        analyticsInstance.logEvent(EventName.OPEN_ROUTE_OVERVIEW.eventName, mapParams(analyticsInstance, model))
    }

    fun trackOpenStepDirections(model: CustomMapTemplateModel?) {
        val analyticsInstance = appseeAnalyticsTracker.get() ?: return
        analyticsInstance.logEvent(EventName.OPEN_STEP_DIRECTIONS.eventName, mapParams(analyticsInstance, model))
    }

    fun trackSelectReservableSpace(parameter: Input?, functionNameValue: String) {
        val analyticsInstance = appseeAnalyticsTracker.get() ?: return
        analyticsInstance.logEvent(
            EventName.SELECT_RESERVABLE_SPACE.eventName,
            inputParams(parameter, functionNameValue)
        )
    }

    fun trackSwitchFloor(parameter: Input?, functionNameValue: String) {
        val analyticsInstance = appseeAnalyticsTracker.get() ?: return
        analyticsInstance.logEvent(EventName.SWITCH_FLOOR.eventName, inputParams(parameter, functionNameValue))
    }

    /**
     * A null parameter still logs this event, only with empty screen name and type.
     */
    fun trackViewSelectedSpaces(parameter: Input?, functionNameValue: String) {
        val analyticsInstance = appseeAnalyticsTracker.get() ?: return
        analyticsInstance.logEvent(
            EventName.VIEW_SELECTED_SPACES.eventName,
            inputParams(parameter, functionNameValue)
        )
    }
}
