/*
 * Bridges the app to an analytics facade: it decides from instance-level properties whether
 * analytics may run, starts and stops the underlying session, and adds instance name, instance id
 * and version number to events sent through logEvent. A properties stream subscribed at
 * construction drives the lifecycle: a change of the enabled flag starts or stops tracking, and a
 * change of API key or auth restarts it. Context such as applet name, screen type, tab, domain
 * lineage and version lives in mutable fields that callers set, and the track methods read them
 * when they build events, so setters should run before the tracking calls that depend on them. The
 * opt level is stored per instance id and user id pair. The nested AppseeListener feeds the
 * current screen name to session-start callbacks, and the nested enums supply event names,
 * property keys and property values.
 */
package com.zennetec.sdk.analytics

import android.app.Activity
import android.webkit.WebView

import androidx.fragment.app.Fragment

import app.support.HashUtils
import app.support.LogDispatcher
import app.support.HostUrlUtils

import com.zennetec.analytics.SNAnalytics
import com.zennetec.analytics.SNAnalyticsListener
import com.zennetec.analytics.StartOptions
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.properties.AnalyticsPropertiesPreferences
import com.zennetec.sdk.properties.PropertiesUpdatedEvent
import com.zennetec.sdk.properties.UserRepository
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionType
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements

import java.lang.ref.WeakReference
import java.util.Locale

import logging.Logger
import app.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Uses the facade for every call into the analytics SDK and the property, preference and user
 * repositories for the inputs that gate it; all session context is kept in the fields below.
 */
class AnalyticsTracker2 constructor(private val appseePropertiesRepo: AppseePropertiesProvider,
                                   private val appseeConsentRepository: AnalyticsRepository,
                                   private val wrapper: AnalyticsFacade,
                                   private val appseePreferences: AppseePreferences,
                                   private val consentHelper: ConsentHelper,
                                   private val userRepository: UserRepository,
                                   private val serviceNow: ServiceNow,
                                   private val urlUtils: HostUrlUtils,
                                   private val analyticsPropertiesRepo: AnalyticsPropertiesPreferences,
                                   private val hashUtils: HashUtils
) {
    /**
     * Compared by updateDomain to detect a domain switch, filled from the stored user model by
     * buildStartOptions when still null, and cleared by reset.
     */
    private var domainIdsLineage: String? = null
    /**
     * Added to events and session properties only when non-null; reset leaves it in place.
     */
    private var versionNumber: String? = null
    private var domainName: String? = null
    /**
     * Read only once, when the lazy listener is first built; later tab changes reach the listener
     * through setScreenName.
     */
    private var currentTabName: String? = null
    private var screenType: String? = null
    private var appletName: String? = null
    /**
     * Built on the first getListener call with the enabled flag and tab name of that moment;
     * afterwards only setScreenTracking and setScreenName change its state.
     */
    private val listener = lazy { AppseeListener(isEnabled(), currentTabName) }

    init {
        // Runs onPropertiesChanged on a background scheduler for every property update; an error
        // is logged and, as with any RxJava stream, ends the subscription.
        appseePropertiesRepo.getPropertiesStream().subscribeOn(Schedulers.background()).subscribe({ onPropertiesChanged(it) }, { Logger.error(it) })

    }

    /**
     * Marks the level as chosen on the device, so fromServer is stored as false.
     */
    fun setAnalyticsOpt(opt: AnalyticsOptLevel) {
        saveOpt(opt, false)
    }

    /**
     * Persists the level and its origin under the instance/user pair, then always pushes the level
     * to the facade, even when persisting failed for lack of ids, so the live level and the stored
     * one can differ.
     */
    fun saveOpt(opt: AnalyticsOptLevel, fromServer: Boolean) {
        val keysAndUserId = getInstanceAndUser()
        keysAndUserId?.let {
            appseePreferences.setOptLevel(keysAndUserId.first, keysAndUserId.second, opt)
            appseePreferences.setOptFromServer(keysAndUserId.first, keysAndUserId.second, fromServer)
        } ?: run {
            LogDispatcher.logMessage("Unable to save analytics opt due to missing instanceId or userId")
        }

        wrapper.setTrackingLevel(opt)
    }

    /**
     * Either argument null means no event; otherwise it records a confirmation on a modal screen
     * whose acceptance is always the string "True", and the applet name falls back to an empty
     * string.
     */
    fun trackActionConfirmation(functionName: String?, buttonName: String?) {
        if (functionName == null || buttonName == null) {
            return
        }
        val properties = HashMap<String, Any>()
        properties[EventKey.APPLET_NAME.key] = appletName ?: ""
        properties[EventKey.FUNCTION_NAME.key] = functionName
        properties[EventKey.SCREEN_TYPE.key] = ScreenType.MODAL.value
        properties[EventKey.ACCEPTANCE.key] = "True"
        properties[EventKey.BUTTON_NAME.key] = buttonName

        logEvent(EventName.ACTION_CONFIRMATION.eventName, properties)
    }

    /**
     * Insertion order is kept: app name, section title, item id, optional item type, destination
     * id. With mediaType TEXT no Item Type key is written; with VIDEO the key holds "Video".
     */
    fun trackCampaignCardTap(applicationSource: ApplicationSource?, sectionTitle: String?, itemId: String?, destinationScreenId: String?, mediaType: MediaType?) {
        if (applicationSource == null || mediaType == null) {
            return
        }
        val properties = LinkedHashMap<String, Any>()
        properties[EventKey.APPLICATION_NAME.key] = applicationSource.value
        properties[EventKey.CONTENT_SECTION_TITLE.key] = sectionTitle ?: ""
        properties[EventKey.ITEM_ID.key] = itemId ?: ""

        if (mediaType == MediaType.IMAGE || mediaType == MediaType.VIDEO) {
            properties[EventKey.ITEM_TYPE.key] = mediaType.value
        }

        properties[EventKey.DESTINATION_SCREEN_ID.key] = destinationScreenId ?: ""

        logEvent(EventName.CAMPAIGNS_CARD_TAPPED.eventName, properties)
    }

    /**
     * A null source ends the call before any sections are read.
     */
    fun trackOpenTab(applicationSource: ApplicationSource?, tabName: String?, alpModel: AlpModel) {
        val applicationName = applicationSource ?: return

        // Only CONTENT sections are counted, so a body with three sections of which two are
        // CONTENT reports 2; a missing body or sections list counts as empty.
        val sections = alpModel.alpBodyModel?.sections?.filter { it.type == AlpSectionType.CONTENT }
                ?: emptyList()

        // Tabs without content sections produce no event at all.
        if (sections.isEmpty()) {
            return
        }

        val properties = LinkedHashMap<String, Any>()
        properties[EventKey.APPLICATION_NAME.key] = applicationName.value
        properties[EventKey.TAB_NAME.key] = tabName ?: ""
        properties[EventKey.CONTENT_SECTIONS_COUNT.key] = sections.size
        logEvent(EventName.CAMPAIGNS_OPEN_TAB.eventName, properties)
    }

    /**
     * The applet name is sent under the Screen Name key, and both values fall back to empty
     * strings.
     */
    fun trackPhoneCall() {
        val properties = LinkedHashMap<String, Any>()
        properties[EventKey.SCREEN_TYPE.key] = screenType ?: ""
        properties[EventKey.SCREEN_NAME.key] = appletName ?: ""
        logEvent(EventName.PHONE_CALL.eventName, properties)
    }

    fun trackActionSheetTap(functionName: String?) {
        if (functionName == null) {
            return
        }

        val properties = HashMap<String, Any>()
        properties[EventKey.APPLET_NAME.key] = appletName ?: ""
        properties[EventKey.FUNCTION_NAME.key] = functionName

        // Null, empty and "ALP" screen types are all reported as an empty string; any other value
        // such as "List" is sent unchanged.
        if (screenType.isNullOrEmpty()) {
            properties[EventKey.SCREEN_TYPE.key] = ""
        } else {
            if (screenType ?: "" != "ALP") {
                properties[EventKey.SCREEN_TYPE.key] = screenType ?: ""
            } else {
                properties[EventKey.SCREEN_TYPE.key] = ""
            }
        }
        logEvent(EventName.ACTION_SHEET_TAP.eventName, properties)
    }

    /**
     * Use this to set the Appsee screen name
     */
    fun setCurrentTab(tabName: String?) {
        // A null tab name is ignored and the previous name stays; this call may create the lazy
        // listener.
        tabName?.let {
            currentTabName = it
            getListener().setScreenName(it)
        }
    }

    fun setAppletName(appletName: String?) {
        this.appletName = appletName
    }

    fun setDomainName(domainName: String?) {
        this.domainName = domainName
    }

    fun setDomainIdsLineage(domainIdsLineage: String?) {
        this.domainIdsLineage = domainIdsLineage
    }

    fun setVersionNumber(versionNumber: String?) {
        this.versionNumber = versionNumber
    }

    /**
     * Sets the initial opt level to the wrapper.
     */
    fun applyInitialOpt() {
        // Falls back to NO_OPT when the instance or user id is missing.
        val currentOpt = getCurrentOpt()
        Logger.debug("Setting initial Appsee analytics opt: $currentOpt")
        wrapper.setTrackingLevel(currentOpt)
    }

    /**
     * Checks run in order: enabled flag, key and auth, endpoint; each failure calls stopAppsee so
     * a session that is already running does not continue under stale settings.
     */
    fun startAppsee() {
        if (!isEnabled()) {
            Logger.debug("Call to startAppsee() ignored due to disabled analytics")
            stopAppsee()
            return
        }

        val apiKey = appseePropertiesRepo.analyticsApiKey
        val apiAuth = appseePropertiesRepo.analyticsApiAuth

        if (apiKey.isNullOrEmpty() || apiAuth.isNullOrEmpty()) {
            LogDispatcher.logMessage("Call to startAppsee aborted due to missing key or auth")
            Logger.debug("Appsee apiKey missing: ${apiKey.isNullOrEmpty()}")
            Logger.debug("Appsee apiAuth missing: ${apiAuth.isNullOrEmpty()}")
            stopAppsee()
            return
        }

        val endpointUrl = appseePropertiesRepo.analyticsEndpointUrl
        if (endpointUrl.isNullOrEmpty()) {
            LogDispatcher.logMessage("No Appsee endpoint url, aborting startAppsee()")
            stopAppsee()
            return
        }

        // The listener is registered before start so the session-start callback can already report
        // the screen name.
        setListenerUser()

        Logger.debug("Starting Appsee with key and auth")

        // Also fills missing domain data from the stored user model before the options are built.
        val options = buildStartOptions(endpointUrl)
        wrapper.start(apiKey, apiAuth, options)

        // The stored opt level is applied only after start, then the session-wide user properties
        // are set.
        applyInitialOpt()

        setSessionProperties()
    }

    /**
     * Starts tracking the given screen when analytics is enabled
     */
    fun trackScreen(screenName: String?) {
        // A null screen name is ignored silently.
        if (!isEnabled()) {
            return
        }
        if (screenName != null) {
            wrapper.startScreen(screenName)
        }
    }


    /**
     * Stops Appsee tracking, clears its session, and wipes domain information
     */
    fun reset(impersonating: Boolean) {
        // While impersonating, the running session, domain data and stored properties are all
        // kept.
        if (impersonating) {
            Logger.debug("Impersonating - skip resetting Appsee")
            return
        }

        LogDispatcher.logMessage("Resetting Appsee")
        // Stored analytics properties and domain fields are wiped, but version number, applet name
        // and screen type stay in place.
        analyticsPropertiesRepo.clearAll()
        clearSession()
        domainName = null
        domainIdsLineage = null
        wrapper.reset()
        // Consent sync state is cleared as well, so consent is synced again for the next user.
        appseeConsentRepository.resetConsentSyncState()
    }

    /**
     * Sends the event without properties; logEvent still adds instance name, instance id and
     * version.
     */
    fun trackEvent(eventName: String) {
        if (!isEnabled()) {
            return
        }
        logEvent(eventName, emptyMap())
    }


    /**
     * Adds event to Appsee Analytics.
     */
    fun logEvent(eventName: String, properties: Map<String, Any>) {
        // Callers of Open Tab must put the tab name under TAB_NAME as a String, or the cast
        // throws; this runs before the enabled check, so the tab name is updated even with
        // analytics off.
        if (eventName == EventName.OPEN_TAB.eventName) {
            setCurrentTab(properties[EventKey.TAB_NAME.key] as String)
        }

        if (!isEnabled()) {
            Logger.debug("Not adding Appsee event: $eventName, analytics is not enabled")
            return
        }

        // Works on a copy so the caller's map stays unchanged; the instance keys below replace any
        // same-named keys the caller sent.
        val propertiesWithInstance = properties.toMutableMap()

        // The instance name comes from the host domain of the environment id; if it cannot be
        // resolved the event is still sent without it.
        urlUtils.resolveHostDomain(serviceNow.getEnvironmentId())?.let { instanceName ->
            propertiesWithInstance[EventKey.INSTANCE_NAME.key] = instanceName
        } ?: run {
            LogDispatcher.logMessage("instanceName is null in AppseeAnalyticsTracker.addEvent")
        }

        // Instance id and version are added only when present, with no log for their absence.
        appseePropertiesRepo.getInstanceId()?.let { instanceId ->
            propertiesWithInstance[EventKey.INSTANCE_ID.key] = instanceId
        }
        versionNumber?.let { versionNumber ->
            propertiesWithInstance[EventKey.VERSION_NUMBER.key] = versionNumber
        }

        wrapper.addEvent(eventName, propertiesWithInstance)
    }

    /**
     * Log Action events
     */
    fun trackAction(actionName: String) {
        if (!isEnabled()) {
            return
        }
        wrapper.addScreenAction(actionName)
    }

    /**
     * Return a [Single] capable of returning the latest consent status for analytics in the current
     * Appsee instance.
     */
    fun getConsentRequirements(): Single<AppseeConsentRequirements> {
        return appseeConsentRepository.getConsentRequirements()
    }

    /**
     * Return the current level of opt-in for Appsee.
     */
    fun getCurrentOpt(): AnalyticsOptLevel {
        // Reads the stored number under the instance/user pair and uses it as an index into the
        // enum, so a stored 0 maps to the first declared constant; the stored value must be a
        // valid ordinal.
        val keysAndUserId = getInstanceAndUser()
        val opt = keysAndUserId?.let {
            val optOffset = appseePreferences.getOptLevel(keysAndUserId.first, keysAndUserId.second)
            AnalyticsOptLevel.values()[optOffset]
        }
        // With no instance or user id, NO_OPT is returned and nothing is read from preferences.
        return opt ?: run {
            LogDispatcher.logMessage("Unable to fetch analytics opt due to missing instanceId or userId")
            AnalyticsOptLevel.NO_OPT
        }
    }

    fun getConsentHelper(): ConsentHelper = consentHelper

    fun getConsentUpdates(): Observable<AppseeConsentRequirements> {
        return consentHelper.getConsentUpdates()
    }

    fun getAppletName(): String? {
        return appletName
    }

    fun getScreenType(): String? {
        return screenType
    }

    fun getDomainIdsLineage(): String? {
        return domainIdsLineage
    }

    /**
     * Returns the pair in the order instance id, user id, or null when either one is null or
     * empty.
     */
    fun getInstanceAndUser(): Pair<String, String>? {
        val instanceId = appseePropertiesRepo.getInstanceId()
        var userId = userRepository.getUserSysId().orEmpty()
        if (userId.isEmpty() || instanceId.isNullOrEmpty()) {
            return null
        }

        return Pair(instanceId, userId)
    }

    fun isEnabled(): Boolean = appseePropertiesRepo.isAnalyticsEnabled

    fun getPropertyUpdates(): Observable<PropertiesUpdatedEvent<AnalyticsPropertiesPreferences.AnalyticsPropertyKey>> = appseePropertiesRepo.getPropertiesStream()

    /**
     * Rules for analytics tracking:
     * - Analytics behavior must be enabled at the instance level &&
     * - The current user must have given consent &&
     * - The current source of consent decision must not be system
     */
    fun isTrackingAllowed(): Boolean {
        return isEnabled() && !consentHelper.currentUserNeedsConsent() && consentHelper.isNotSystemConsentSource()
    }

    /**
     * Does nothing for a null model, a null or blank lineage, or a lineage equal to the current
     * one.
     */
    fun updateDomain(userModel: UserModel?) {
        val incomingDomainIds = userModel?.domainIdsLineage ?: return
        if (incomingDomainIds.isBlank()) {
            return
        }
        if (incomingDomainIds != getDomainIdsLineage()) {
            setDomainIdsLineage(incomingDomainIds)
            // The name is taken from the same model and may be null; a changed lineage restarts
            // the session so the new domain reaches the start options.
            setDomainName(userModel?.domainName)
            resetAndStart()
        }
    }


    /**
     * Sets a value for a numeric property in Appsee Analytics. Adds property to previous value, so
     * subtracting is also a way to remove previously added values.
     */
    fun setNumericProperty(propertyName: String, value: Double) {
        if (!isEnabled()) {
            return
        }
        wrapper.incrementUserProperty(propertyName, value)
    }

    /**
     * Enables a Javascript Interface on the webview to allow to track webview behaviour
     */
    fun trackWebView(webView: WebView) {
        if (!isEnabled()) {
            return
        }
        wrapper.installJavascriptInterface(webView)
    }

    fun setScreenType(screenType: String) {
        this.screenType = screenType
    }

    /**
     * Detaches the listener and stops before starting; if startAppsee then fails a check, it stops
     * the session again.
     */
    private fun resetAndStart() {
        clearSession()
        wrapper.stop()
        startAppsee()
    }

    private fun stopAppsee() {
        clearSession()
        wrapper.stop()
    }

    /**
     * Values are passed as they are, so a missing instance id, host domain or version reaches the
     * facade as null.
     */
    private fun setSessionProperties() {
        wrapper.setUserProperty(EventKey.INSTANCE_ID.key, appseePropertiesRepo.getInstanceId())
        wrapper.setUserProperty(EventKey.INSTANCE_NAME.key, urlUtils.resolveHostDomain(serviceNow.getEnvironmentId()))
        wrapper.setUserProperty(EventKey.LANGUAGE.key, Locale.getDefault().displayLanguage)
        wrapper.setUserProperty(EventKey.VERSION_NUMBER.key, versionNumber)
    }

    /**
     * Only detaches the listener from the facade; the session is stopped separately.
     */
    private fun clearSession() {
        wrapper.clearListener()
    }

    /**
     * Registers the [AppseeListener], which provides the current screen name to Appsee
     */
    private fun setListenerUser() {
        wrapper.setListener(getListener())
    }

    /**
     * Keys are matched by enum name, and any other changed key is ignored.
     */
    private fun onPropertiesChanged(event: PropertiesUpdatedEvent<AnalyticsPropertiesPreferences.AnalyticsPropertyKey>) {
        var statusChanged = false
        var authChanged = false
        event.changed.forEach {
            when (it.name) {
                AnalyticsPropertiesPreferences.AnalyticsPropertyKey.ANALYTICS_IS_ENABLED.name -> statusChanged = true
                AnalyticsPropertiesPreferences.AnalyticsPropertyKey.ANALYTICS_API_AUTH.name -> authChanged = true
                AnalyticsPropertiesPreferences.AnalyticsPropertyKey.ANALYTICS_API_KEY.name -> authChanged = true
            }
        }

        // An enabled-flag change takes precedence, because handleAnalyticsUpdate also starts the
        // session; if the flag and the key both changed, only handleAnalyticsUpdate runs.
        if (statusChanged) {
            handleAnalyticsUpdate()
        } else if (authChanged) {
            resetAndStart()
        }
    }

    private fun getListener() = listener.value

    private fun buildStartOptions(endpointUrl: String?): StartOptions {
        // The user sys id is hashed to hex before it goes into the options; a missing id is hashed
        // as an empty string.
        val userId = hashUtils.hashToHex(userRepository.getUserSysId().orEmpty())

        // The user model fills the domain only while the lineage is unset, and then it overwrites
        // domainName too, even with null.
        if (domainIdsLineage == null) {
            domainIdsLineage = userRepository.getUserModel()?.domainIdsLineage
            domainName = userRepository.getUserModel()?.domainName
        }

        Logger.debug("Starting Appsee with domain name: $domainName, and domain id: $domainIdsLineage")

        // Arguments are positional: endpoint, null, hashed user id, null, lineage, domain name.
        return StartOptions(endpointUrl, null, userId, null, domainIdsLineage, domainName)
    }

    /**
     * Syncs the listener's screen tracking with the new flag first, then stops or starts the
     * session.
     */
    private fun handleAnalyticsUpdate() {
        val analyticsEnabled = isEnabled()

        getListener().setScreenTracking(analyticsEnabled)
        Logger.debug("Appsee handleUpdatedAnalyticsValue: %s", analyticsEnabled)

        if (!analyticsEnabled) {
            stopAppsee()
        } else {
            Logger.debug("Attempting to start appsee from updated analytics value")
            startAppsee()
        }
    }

    /**
     * Holds a screen-tracking flag and a screen name that the tracker updates; the SDK calls it
     * back on session events.
     */
    class AppseeListener constructor(private var screenTrackingEnabled: Boolean, private var screenName: String?) : SNAnalyticsListener {

        /**
         * Invoke the Appsee method startScreen() if screenTracking is enabled
         * This will start keeping track of the current screen visible to the user
         */
        override fun onSNAnalyticsSessionStarted(sessionId: String) {
            // When screen tracking is on, each new session starts a screen with the last stored
            // name, which may be null.
            if (screenTrackingEnabled) {
                SNAnalytics.startScreen(screenName)
            }
        }

        /**
         * Ending a session needs no action here.
         */
        override fun onSNAnalyticsSessionEnded(sessionId: String) {
        }

        fun setScreenName(screenName: String?) {
            this.screenName = screenName
        }

        fun setScreenTracking(screenTrackingEnabled: Boolean) {
            this.screenTrackingEnabled = screenTrackingEnabled
        }


        /**
         * Returns null for every detected screen and does not use the activity or fragment
         * references.
         */
        override fun onSNAnalyticsScreenDetected(screenName: String?, activity: WeakReference<Activity>?, fragment: WeakReference<Fragment>?): String? {
            return null
        }

    }

    /**
     * Each constant carries the display string sent as the event name; logEvent compares incoming
     * names with the OPEN_TAB string to update the current tab.
     */
    enum class EventName(val eventName: String) {
        FAVORITE_SCREEN_SAVE("Save View Tap"),
        FAVORITE_SCREEN_OPEN("Save View Open"),
        FIELD_ACTION("Field Action"),
        APP_LAUNCH_EXTERNAL("App Launch External"),
        OPEN_APPLET("Open Applet"),
        OPEN_TAB("Open Tab"),
        TAP_CHART_PREVIEW("Tap Chart Preview"),
        OPEN_CHART_APPLET("Open Chart Applet"),
        FOOTER_FUNCTION("Footer Function"),
        OPEN_FILTERS_DIALOG("Open Filters Dialog"),
        USER_LOGIN("User Login"),
        VOICE_SEARCH_START("Voice Search Start"),
        SEARCH_START("Search Start"),
        QUICK_ACTION_TAPPED("Quick Action Tapped"),

        SEARCH_PILLS_TAPPED("Search Pills Tap"),
        SEARCH_COMPLETE("Search Complete"),

        CANCEL_DOWNLOAD("Cancel Download"),

        CAMPAIGNS_OPEN_TAB("Open tab content section"),
        CAMPAIGNS_CARD_TAPPED("Card Tapped"),

        ENABLE_BACKGROUND_DOWNLOAD("Enable Background Download"),
        DISABLE_BACKGROUND_DOWNLOAD("Disable Background Download"),

        GO_OFFLINE("Go Offline Tapped"),
        GO_ONLINE("Go Online Tapped"),

        SYNC_COMPLETE("Sync Complete"),

        LOCAL_NOTIFICATION_TAPPED("Local Notification Tapped"),
        OFFLINE_CACHE_EXPIRED("Offline Cache Expired"),
        UPDATE_CACHE_TAPPED("Update Cache Tapped"),
        CACHE_UPDATED_SUCCESSFULLY("Offline Cache Updated Successfully"),

        NOTIFICATION_ACTION("Action From Push"),

        ALL_NOTIFICATIONS_DISABLED("All Notifications Disabled"),

        INDIVIDUAL_NOTIFICATION_DISABLED("Individual Notification Disabled"),

        PHOTO_SEARCH_START("Photo Search Start"),
        CHAT_LAUNCHED("Chat Launched"),

        SWIPE_ACTION("Swipe Action"),
        ACTION_SHEET_TAP("Action Sheet Tap"),
        ADD_DETAIL("Add Detail"),

        PHONE_CALL("Phone Call"),

        ACTION_CONFIRMATION("Action Confirmation"),

        CASE_REJECT("Case Reject"),

        START_IMPERSONATION("Start Impersonation"),
        END_IMPERSONATION("End Impersonation"),

        ACTIVITY_STREAM_RIBBON_ACTION("Activity Stream Ribbon Action"),

        SEARCH_RESULT_CLICK("Search Result Click"),

        GENIUS_RESULT_CLICK("Search Genius Result Action Click"),

        SELECT_ONE_TAP("Select One Rating Tapped"),

        SPANNABLE_TAP("Spannable Rating Tapped"),

        OPEN_DYNAMIC_SEGMENT_FORM("Open Dynamic Segment Form"),

        PARAMETER_SCREEN_OPENED("Parameter Screen Opened"),

        OPEN_SORTING_DIALOG("Open Sorting Dialog"),

        RE_AUTHENTICATION_BUTTON_TAPPED("Tapped on Re-authentication action"),

        RE_AUTHENTICATION_ACTION_EXECUTED("Re-authentication action executed"),

        //Indoor maps tracking events
        OPEN_INDOOR_MAP("Open Indoor Map"),
        OPEN_ROUTE_OVERVIEW("Open Route Overview"),
        OPEN_STEP_DIRECTIONS("Open Step Directions"),
        CLOSE_INDOOR_MAPS("Close Indoor Map"),

        //Reservation on map/floor plan tracking event
        OPEN_MAP_FOR_RESERVATION("Open Map for Reservation"),
        CLICK_RESERVABLE_SPACE("Click Reservable Space"),
        SELECT_RESERVABLE_SPACE("Select Reservable Space"),
        DESELECT_SPACE("Deselect Space"),
        VIEW_SELECTED_SPACES("View Selected Spaces"),
        SWITCH_FLOOR("Switch Floor"),
        CLOSE_RESERVATION_MAP("Close Reservation on Map"),

        //Universal linking tracking event
        UNIVERSAL_LINK_SCREEN_OPENED("Opened universal linking screen"),

        PUSH_NOTIFICATION_TAPPED("Notification Tap")

    }

    /**
     * Property keys for events; INSTANCE_ID, INSTANCE_NAME, LANGUAGE and VERSION_NUMBER also serve
     * as user-property names in setSessionProperties.
     */
    enum class EventKey(val key: String) {
        BUTTON_TYPE("Button Type"),
        DEEP_LINK("Deep Link"),
        NOTIFICATION("Notification"),
        TAB_NAME("Tab Name"),
        APPLET_NAME("Applet Name"),
        REDIRECTION_TITLE("Redirection Title"),
        FUNCTION_NAME("Function Name"),
        SCREEN_TYPE("Screen Type"),
        SCREEN_NAME("Screen Name"),
        LOGIN_COUNT("Login Count"),
        VALUE("Value"),
        DURATION("Duration"),
        LANGUAGE("Language"),
        CHART_TYPE("Chart Type"),
        CHART_TITLE("Chart Title"),
        APPLET_TYPE("Applet Type"),
        FILTER_FIELDS_COUNT("Number Of Filter Fields"),
        FILTER_SORT_NAME("Sorting Field Name"),
        FILTER_CATEGORIES_DEFINED("Categories Defined"),
        CHART_ORIENTATION("Chart Orientation"),
        APPLET_LAUNCHER_NAME("Applet Launcher Name"),
        INSTANCE_NAME("Instance Name"),
        INSTANCE_ID("Instance Id"),

        APPLICATION_NAME("App Name"),
        CONTENT_SECTIONS_COUNT("Number of Content Sections In The Tab"),
        CONTENT_SECTION_TITLE("Content Section Title"),
        ITEM_ID("Item Id"),
        DESTINATION_SCREEN_ID("Destination Screen Id"),

        APPLET_ID("Applet Id"),

        ITEM_TYPE("Item Type"),

        OFFLINE_METHOD("Offline method"),
        ONLINE_METHOD("Online method"),
        METHOD("Method"),
        SYNC_STATUS("Sync Status"),

        //Local Notifications

        LOCAL_NOTIFICATION_TYPE("Local Notification Type"),

        ACTION_LABEL("Action Label"),
        ACTION_NAME("Action Name"),
        ACTION_STATE("State"),
        ACTION_TYPE("Action Type"),
        ACTION_STATUS("Status"),

        ALP_TITLE("ALP Title"),
        NOTIFICATION_NAME("Notification Name"),
        SWIPE("Swipe"),
        EVENT_TYPE("Event Type"),
        ACCEPTANCE("Acceptance"),
        BUTTON_NAME("Button Name"),

        VERSION_NUMBER("Version Number"),

        RESPONSE_TIME("Response Time"),

        DOCUMENT_ID("Document Id"),
        DATA_SOURCE_NAME("Data Source Name"),
        GENIUS_TYPE("Genius Type"),
        GENIUS_RESULT_DOCUMENT_ID("Genius Result Doc ID"),
        GENIUS_RESULT_TITLE("Genius Result Title"),
        CLICKED_ACTION_LABEL("Clicked Action Label"),

        FOCUSED_SEGMENT_INDEX("Focused Segment Index"),
        CLICK_POSITION("Click Position"),

        DOCUMENT_TITLE("Document Title"),
        SEARCH_QUERY("Search Query"),
        DESCRIPTION("Description"),
        RESPONSE("Response"),

        ULINK_SCREEN_TYPE("Screen type"),
        ULINK_SCREEN_ID("Screen ID"),
        ULINK_ORIGINATING_LINK("Originating link"),
    }

    /**
     * Display values for the trigger of a start, sent as strings through stringValue.
     */
    enum class StartTrigger(val stringValue: String) {
        MANUAL("Manual"),
        LOST_SERVICE("Lost Service"),
        REGAIN_SERVICE("Regain Service")
    }

    enum class OfflineAction(val stringValue: String) {
        DOWNLOAD("Download"),
        UPDATE("Update")
    }

    enum class ResultStatus(val stringValue: String) {
        SUCCESS("Success"),
        ERROR("Error")
    }

    enum class AppState(val stringValue: String) {
        FOREGROUND("Foreground"),
        BACKGROUND("Background")
    }

    enum class ScreenSource(val screenString: String) {
        SETTINGS("Settings"),
        PUSH_NOTIFICATIONS("Notifications")
    }

    /**
     * The value is sent under the App Name key by the campaign and tab tracking methods; MOBILE is
     * sent as "Request".
     */
    enum class ApplicationSource(val value: String) {
        AGENT("Agent"),
        MOBILE("Request"),
        ONBOARDING("Onboarding"),
        SUPPORT("Now Support"),
        WHITELABEL("White label"),
        NONE("No identifier")
    }

    /**
     * Only VIDEO and IMAGE reach the Item Type key in trackCampaignCardTap; a TEXT card still
     * produces an event, but without that key.
     */
    enum class MediaType(val value: String) {
        VIDEO("Video"), IMAGE("Image"), TEXT("Text")
    }

    enum class OfflineCacheState(val value: String) {
        CACHE_EXPIRED("Offline Cache Expired/Missing")
    }

    /**
     * Display strings for screen types; trackActionSheetTap compares the stored screen type with
     * the literal "ALP", which is the value of ALP here, and trackActionConfirmation always sends
     * MODAL.
     */
    enum class ScreenType(val value: String) {
        MAP("Map"),
        CALENDAR("Calendar"),
        LIST("List"),
        BROWSER("Browser"),
        ALP("ALP"),
        FORM("Form"),
        ACTIVITY_STREAM("ActivityStream"),
        MODAL("Modal"),
        CUSTOM_MAP("CustomMap"),
        CELLS("Cells"),
        CHART_TEMPLATE("ChartTemplate"),
        REDIRECTION_LIST("RedirectionList"),
        SEARCH("Search"),
        URL("Url"),
        BASIC_TEMPLATE("BasicTemplate")
    }

    /**
     * Paired display strings for success or failure outcomes, used through value.
     */
    enum class OutcomeStatus(val value: String) {
        SUCCESS("Success"),
        FAILURE("Failure")
    }

}
