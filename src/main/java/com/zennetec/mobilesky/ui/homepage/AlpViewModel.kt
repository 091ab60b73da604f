/*
 * Keeps the state of one ALP home screen and passes its user actions and analytics events on.
 * initialize binds the model to an ALP id: it creates the ActionManager, attaches permanent
 * observers to the repository's status, model and data LiveData, and subscribes to client refresh
 * events. Repository updates come back through private handlers that post to the public LiveData
 * fields read by the UI. The shared AlpScreenModel instance is changed in place on the IO
 * dispatcher and then re-posted. onCleared detaches the observers and disposes the refresh
 * subscription, so initialize must run first.
 */
package com.zennetec.mobilesky.ui.homepage

import android.content.Intent
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.alp.AlpScreenModel
import app.result.StatusResult as RequestResult
import app.result.ResultStatus
import com.zennetec.mobilesky.OfflineModeController
import app.theme.ColorScheme
import app.notify.SessionGateway
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.repository.AlpRepository
import com.zennetec.mobilesky.repository.ClientRepository as ClientRepo
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.AppPreferences
import com.zennetec.mobilesky.utils.AppVariant
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.toAnalyticsRole
import com.zennetec.mobilesky.utils.createCoroutine
import com.zennetec.mobilesky.utils.launch
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.AnalyticsManager
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.analytics.AnalyticsTracker2.EventKey
import com.zennetec.sdk.analytics.AnalyticsTracker2.EventName
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.properties.UserRepository
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel
import com.zennetec.sdk.rest.models.general.IconType
import com.zennetec.sdk.rest.models.general.Phone
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.rest.responces.AlpData
import com.zennetec.mobilesky.ui.search.GlobalSearchFragment
import app.reportui.PhoneNumberOptionsDialog
import logging.Logger
import app.floorlist.BooleanLiveData
import kotlinx.coroutines.Dispatchers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Provider
import app.listener2.RefreshEvent

class AlpViewModel(
    private val application: SkyNowApp,
    private val alpRepository: AlpRepository,
    private val mainRepository: ClientRepo,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val documentRepository: DocumentRepository,
    private val offlineModeTracker: OfflineModeController,
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesPreferences>,
    private val themeColors: ColorScheme,
    private val appPreferenceManager: AppPreferences,
    private val intentFactory: IntentFactory,
    private val appseeAnalyticsTrackerProvider: Provider<AnalyticsTracker2>,
    private val analyticsTracker: AnalyticsManager?,
    private val apiVersion: ApiVersion,
    private val clientRefreshManager: SessionGateway,
) : AttachmentViewModel(application) {

    /**
     * Stays null until initialize. While it is null, hasAlpId returns false, refreshAlp and
     * sendAlpDetails do nothing, and the repository lookups receive null.
     */
    private var alpId: String? = null

    // ALP id that client refresh events are matched against
    private var clientRefreshAlpId: String? = null
    /**
     * Chooses between refreshModel and selectAlp in refreshAlp. It starts as true, so a model that
     * was never initialized prefers the cached path.
     */
    private var cached = true
    /**
     * Assigned only in initialize. Each delegating method below (executeAction, openUrl,
     * attachFragment and the others) throws UninitializedPropertyAccessException if it is called
     * before then.
     */
    lateinit var actionManager: ActionManager

    val alpModelLiveData = MutableLiveData<AlpModel?>()
    /**
     * Holds one AlpScreenModel for the life of the view model. The update handlers change this
     * instance and post it again, rather than replacing it.
     */
    val alpDataLiveData = MutableLiveData(AlpScreenModel(documentRepository))

    val userIconVisible = BooleanLiveData()
    val loadingState = BooleanLiveData()
    val emptyStateVisible = BooleanLiveData()
    val globalSearchVisible = BooleanLiveData()
    val fontIconVisible = BooleanLiveData()
    val visionApiEnabled = BooleanLiveData()
    /**
     * Its source is the user LiveData that initialize adds. Values come through onUserUpdated.
     */
    val userLiveData = MediatorLiveData<UserModel>()

    /**
     * Set from the header badge count each time ALP data arrives. The private setter keeps outside
     * code from replacing the field, so bindings observe a single instance.
     */
    var unreadCount: ObservableField<Int> = ObservableField(0)
        private set

    /**
     * The three observers are kept as fields so that onCleared can pass these exact instances to
     * removeObserver. Observers added with observeForever stay attached until they are removed
     * explicitly.
     */
    private val requestStatusObserver = Observer<RequestResult?> { status ->
        onRequestStatusChanged(status)
    }

    private val alpModelObserver = Observer<AlpModel?> { alpModel ->
        onAlpModelUpdated(alpModel)
    }

    private val alpDataObserver = Observer<AlpData?> { alpData ->
        onAlpDataUpdated(alpData)
    }

    fun hasAlpId(): Boolean {
        return alpId != null
    }

    fun isLoading(): Boolean {
        return loadingState.isTrue()
    }

    fun isOfflineMode(): Boolean {
        return offlineModeTracker.isOfflineValue
    }

    fun isPreferenceEnabled(): Boolean {
        return appPreferenceManager.isSwipeFromEdgeEnabled
    }

    fun executeAction(actionModel: ActionModel?, actionUid: String?) {
        actionManager.executeActionSimple(actionModel, actionUid, null, alpId)
    }

    fun openUrl(url: String?) {
        actionManager.validateCredentials(url)
    }

    fun openRedirection(redirection: Redirection?) {
        actionManager.redirect(redirection, null, alpId)
    }

    fun reloadActions() {
        actionManager.resumeAction()
    }

    fun applyWriteBack(writeBack: ActionManager.WriteBackAction?) {
        actionManager.resumeWriteBack(writeBack, true)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        actionManager.onActivityResult(requestCode, resultCode, data)
    }

    fun selectTab(index: Int) {
        actionManager.onPermissionResultCode(index)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        actionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun applyParamValue(paramValue: ParamValue<*>?) {
        actionManager.submitParamValue(paramValue)
    }

    fun navigateToScreen(destinationScreen: StaticDestinationScreen?) {
        actionManager.pushScreen(destinationScreen)
    }

    private fun onAlpDataUpdated(alpData: AlpData?) {
        // Runs on IO. It changes the shared screen model, posts it, and updates the badge count
        // from the same instance. A failure only writes a warning, and the LiveData keeps its
        // earlier value.
        viewModelScope.createCoroutine(
            Dispatchers.IO,
        ) {
            alpDataLiveData.value?.let {
                it.updateAlpData(alpData)
                alpDataLiveData.postValue(it)
                unreadCount.set(it.getHeaderBadgeCount())
            }
        }.onError {
            Logger.warn("Failed to update ALP Data")
        }.launch()
    }

    private fun onAlpModelUpdated(alpModel: AlpModel?) {
        // Null models are ignored, so the visibility flags keep their last values.
        alpModel ?: return
        // Set at once (the observer runs on the main thread), so the vision check below reads
        // this model.
        alpModelLiveData.value = alpModel

        // This IO coroutine runs without waiting, so the flags posted below may reach observers
        // before alpDataLiveData has the new model.
        viewModelScope.launch(Dispatchers.IO) {
            alpDataLiveData.value?.let {
                it.updateAlpModel(alpModel)
                alpDataLiveData.postValue(it)
            }
        }

        // The empty state shows only when the body is missing or empty and no request is loading.
        // A null body while not loading gives true; the same body during LOADING gives false.
        emptyStateVisible.postValue((alpModel.alpBodyModel?.isEmpty() ?: true) && !isLoading())
        userIconVisible.postValue(hasUserIcon(alpModel))
        fontIconVisible.postValue(hasFontIcon(alpModel))
        // Newer APIs need at least one search source, so a config with an empty source list hides
        // search. Older APIs show search whenever a config object is present.
        globalSearchVisible.postValue(
            if (apiVersion.supportsGlobalSearchSources()) {
                alpModel.alpHeaderModel?.globalSearchConfigModel?.getGlobalSearchSources().let {
                    !it.isNullOrEmpty()
                }
            } else {
                alpModel.alpHeaderModel?.globalSearchConfigModel != null
            },
        )
        visionApiEnabled.postValue(isVisionSearchAvailable)
    }

    private fun hasFontIcon(alpModel: AlpModel?): Boolean {
        // Any null along the chain gives false. hasUserIcon follows the same rule for
        // IconType.USER.
        return alpModel?.alpHeaderModel?.actionButtonModel?.iconModel?.getType() == IconType.FONT
    }

    private fun hasUserIcon(alpModel: AlpModel?): Boolean {
        return alpModel?.alpHeaderModel?.actionButtonModel?.iconModel?.getType() == IconType.USER
    }

    // Vision search needs both the ALP's global search config and the server property
    val isVisionSearchAvailable: Boolean
        get() {
            // Returns false when the provider yields no preferences. Otherwise, a true ALP flag
            // with image recognition off still gives false, because both must be true.
            val serverPropertiesPreferences = serverPropertiesRepoProvider.get() ?: return false
            val visionApiEnabled = alpModelLiveData.value?.alpHeaderModel?.globalSearchConfigModel?.isVisionApiEnabled() ?: false
            val imageRecognitionEnabled = serverPropertiesPreferences.isImageRecognitionEnabled
            return visionApiEnabled && imageRecognitionEnabled
        }

    private fun logUpdateError(throwable: Throwable) {
        Logger.error(throwable)
    }

    private fun onRequestStatusChanged(status: RequestResult?) {
        // Only LOADING counts as loading. A null status or any other status clears the flag.
        loadingState.postValue(status?.status == ResultStatus.LOADING)
    }

    private fun onUserUpdated(userModel: UserModel?) {
        userLiveData.postValue(userModel)
    }

    fun attachFragment(fragment: Fragment) {
        actionManager.setFragmentHost(fragment, fragment.tag)
    }

    /**
     * Call this once per screen, before any action or refresh method. The order matters: the id is
     * stored first so that the later helpers read it, an initial refreshModel runs only if the API
     * version asks for it, and then the observers and the refresh subscription are attached.
     */
    fun initialize(alpId: String, cached: Boolean, fragment: Fragment) {
        this.alpId = alpId
        this.cached = cached
        clientRefreshAlpId = alpId

        if (apiVersion.loadsAlpOnInit()) {
            alpRepository.refreshModel(alpId)
        }
        // The fragment's tag is the host key. attachFragment can later change the host on this
        // same manager.
        actionManager = ActionManager(fragment, fragment.tag)
        actionManager.setActionContext(alpId, null, null)
        alpRepository.getChartDataLive(alpId).observeForever(requestStatusObserver)
        alpRepository.observeAlpModel(alpId).observeForever(alpModelObserver)
        alpRepository.observeAlpData(alpId).observeForever(alpDataObserver)

        // If the provider or getUser returns null, user tracking is skipped. updateDomain receives
        // the LiveData's current value, which may still be null at this point.
        userRepositoryProvider.get()?.let {
            it.getUser()?.apply {
                userLiveData.addSource(this, ::onUserUpdated)
                appseeAnalyticsTrackerProvider.get()?.updateDomain(this.value)
            }
        }
        // Each call adds a further subscription to disposables. Calling initialize a second time
        // therefore makes each matching refresh event run refreshAlp twice.
        subscribeToClientRefresh()
    }

    val tabBarModelsLiveData: LiveData<TabBarModel>
        get() = mainRepository.tabBarLiveData

    fun getClientRefreshManager(): SessionGateway {
        return clientRefreshManager
    }

    /**
     * offlineStatus below returns the same controller LiveData.
     */
    val offlineModeLiveData: LiveData<Boolean>
        get() = offlineModeTracker.offlineState

    val offlineStatus: LiveData<Boolean>
        get() = offlineModeTracker.offlineState

    fun getOfflineModeTracker(): OfflineModeController {
        return offlineModeTracker
    }

    fun getAnalyticsTracker(): AnalyticsManager? {
        return analyticsTracker
    }

    fun getAppseeAnalyticsTrackerProvider(): Provider<AnalyticsTracker2> {
        return appseeAnalyticsTrackerProvider
    }

    /**
     * Uses the local copy of alpId so the null check covers the use that follows. Example: with
     * cached=false and prefersCachedAlp()=false it calls refreshModel. If either value is true, it
     * calls selectAlp on the client repository.
     */
    fun refreshAlp() {
        val alpId = this.alpId

        if (alpId != null) {
            if (!cached && !apiVersion.prefersCachedAlp()) {
                alpRepository.refreshModel(alpId)
            } else {
                mainRepository.selectAlp(alpId)
            }
        }
    }

    fun refreshAlpData() {
        alpRepository.refreshIfPending(alpId)
    }

    /**
     * Returns false without tracking when the id, the stored model or the tracker is missing. It
     * returns true only after trackOpenTab has been called.
     */
    fun sendAlpDetails(analyticsTabName: String?): Boolean {
        val myId = alpId ?: return false
        val currentAlp = alpRepository.getAlpModel(myId) ?: return false
        val appseeTracker = appseeAnalyticsTrackerProvider.get() ?: return false
        appseeTracker.trackOpenTab(AppVariant.getCurrent().toAnalyticsRole(), analyticsTabName, currentAlp)
        return true
    }

    fun refreshClientData() {
        // Does nothing before initialize sets the refresh id, or while the gateway reports it is
        // not connected. The lookup runs on the IO scheduler and its result is handled on the main
        // thread. Errors are logged as they are.
        clientRefreshAlpId?.let {
            if (clientRefreshManager.isConnected()) {
                clientRefreshManager.findChannel(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onRefreshComplete()
                    }) { throwable: Throwable ->
                        logUpdateError(throwable)
                    }
            }
        }
    }

    fun clearCache() {
        alpRepository.clearAlpCache(alpId)
    }

    fun resetTracker() {
        val appseeTracker = appseeAnalyticsTrackerProvider.get() ?: return
        appseeTracker.trackPhoneCall()
    }

    /**
     * Returns the same status LiveData that initialize observes for the loading flag.
     */
    fun getRequestStatusLiveData(): LiveData<RequestResult?> {
        return alpRepository.getChartDataLive(alpId)
    }

    /**
     * Writes into the caller's map, replacing any existing tab name and launcher name entries.
     * Null values become empty strings before logEvent. If there is no tracker, the map is left
     * unchanged.
     */
    fun trackEvent(trackName: String, analyticsProperties: MutableMap<String, Any>, tabName: String?) {
        val tracker = getAppseeTracker() ?: return
        analyticsProperties[EventKey.TAB_NAME.key] = tabName ?: ""
        analyticsProperties[EventKey.APPLET_LAUNCHER_NAME.key] =
            alpModelLiveData.value?.alpHeaderModel?.title ?: ""
        tracker.logEvent(trackName, analyticsProperties)
    }

    /**
     * Tracks analytics for an opened action
     *
     * @param actionModel action model of the ALP
     * @param url         used as the applet name when not empty
     * @param tabName     name of the open tab
     */

    fun handleActionClick(actionModel: ActionModel?, url: String?, tabName: String?) {
        actionModel ?: return
        // Only redirection and template actions are tracked. A redirection that fails
        // hasValidDestination, or that is not a RedirectionActionModel, logs nothing.
        if (actionModel.type == ActionType.REDIRECTION) {
            val actionModel1 = actionModel as? RedirectionActionModel
            val redirection =
                actionModel1?.redirection?.takeIf(Redirection::hasValidDestination)
            redirection?.let {
                when (it.type) {
                    // Document redirections report the destination document and url. ALP
                    // redirections report only the ALP and tab. Other types skip this tracker but
                    // still reach the event tracker below.
                    Redirection.RedirectionType.TO_DOCUMENT -> analyticsTracker?.trackAppletOpen(alpId, tabName, it.destinationDocumentId, url)
                    Redirection.RedirectionType.TO_ALP -> analyticsTracker?.trackAppOpen(alpId, tabName)
                    else -> {}
                }
                appseeAnalyticsTrackerProvider.get()?.let { tracker ->
                    val appletName = if (url.isNullOrEmpty()) {
                        it.title
                    } else {
                        url
                    }
                    tracker.setAppletName(appletName)
                    val eventProperties = mutableMapOf<String, Any>(
                        EventKey.TAB_NAME.key to (tabName ?: ""),
                        EventKey.APPLET_NAME.key to (appletName ?: ""),
                    )
                    tracker.logEvent(EventName.OPEN_APPLET.eventName, eventProperties)
                    tracker.trackScreen(url)
                }
            }
        } else if (actionModel.type == ActionType.TEMPLATE) {
            // For template actions, only the current tab is set, using the template title, which
            // may be null.
            appseeAnalyticsTrackerProvider.get()?.let { tracker ->
                tracker.setCurrentTab(
                    (actionModel as? TemplateActionModel)?.templateModel?.title,
                )
            }
        }
    }

    fun openRedirectionTarget(redirection: Redirection?, tabName: String?) {
        // Unlike handleActionClick, this does not check for a valid destination. The redirection's
        // title serves as both the applet name and the screen name.
        redirection ?: return
        if (redirection.type == Redirection.RedirectionType.TO_ALP) {
            analyticsTracker?.trackAppOpen(alpId, tabName)
        } else if (redirection.type == Redirection.RedirectionType.TO_DOCUMENT) {
            analyticsTracker?.trackAppletOpen(alpId, tabName, redirection.destinationDocumentId, redirection.title)
        }
        getAppseeTracker()?.let { tracker ->
            tracker.setAppletName(redirection.title)
            val eventProperties = mutableMapOf<String, Any>(
                EventKey.TAB_NAME.key to (tabName ?: ""),
                EventKey.APPLET_NAME.key to (redirection.title ?: ""),
            )
            tracker.logEvent(EventName.OPEN_APPLET.eventName, eventProperties)
            tracker.trackScreen(redirection.title)
        }
    }

    val emptyEventsText: String
        get() {
            // The server's label is used first. The string resource is the fallback when either
            // the provider or the label is null.
            return serverPropertiesRepoProvider.get()?.uiNoDataAvailableLabel ?: application.getString(R.string.no_events)
        }

    // Nothing to do once a client refresh completes
    private fun onRefreshComplete() {
    }

    /**
     * Get the themeColors instance with the Theme colors
     *
     * @return the ColorScheme instance
     */

    fun getThemeColors(): ColorScheme {
        return themeColors
    }

    fun getNewUpdateMessage(): LiveData<String?> {
        // The LiveData is fetched before the repository entry is removed, so the caller still gets
        // the instance. When client refresh is connected, the repository no longer feeds it for
        // this ALP.
        val status = documentRepository.getUpdateMessageLiveData(alpId)
        // Client Refresh handles its own update pill, so the repository stops notifying for this ALP
        if (clientRefreshManager.isConnected()) {
            alpId?.let {
                documentRepository.removeUpdateMessageLiveData(it)
            }
        }
        return status
    }

    /* Method logs the analytics event*/
    fun logAnalyticsEvent(eventType: String?, actionType: String?) {
        appseeAnalyticsTrackerProvider.get()?.trackActionConfirmation(eventType, actionType)
    }

    fun getAppseeTracker(): AnalyticsTracker2? {
        return appseeAnalyticsTrackerProvider.get()
    }

    fun isVoiceSearchEnabled(): Boolean {
        // False when there is no model, body or properties yet.
        return alpModelLiveData.value?.alpBodyModel?.properties?.voiceSearchEnabled ?: false
    }

    @Throws(IntentFactory.MAMBlockedException::class)
    fun createPhoneIntent(phone: Phone, phoneNumberOption: PhoneNumberOptionsDialog.PhoneOption): Intent? {
        // DIAL_NUMBER builds a call intent. Every other option builds an SMS intent. Either
        // factory call can throw MAMBlockedException to the caller.
        return if (phoneNumberOption == PhoneNumberOptionsDialog.PhoneOption.DIAL_NUMBER) {
            intentFactory.createCallIntent(phone)
        } else {
            intentFactory.createSmsIntent(phone)
        }
    }

    fun startSearch(searchType: GlobalSearchFragment.StartSearchType) {
        // Every search type other than VOICE is counted as a text search.
        if (searchType == GlobalSearchFragment.StartSearchType.VOICE) {
            analyticsTracker?.trackSearchVoice()
        } else {
            analyticsTracker?.trackSearchText()
        }
    }

    override fun onCleared() {
        // The LiveData are looked up again by the current alpId to remove the observers added in
        // initialize. Clearing disposables ends the client refresh subscription.
        alpRepository.getChartDataLive(alpId).removeObserver(requestStatusObserver)
        alpRepository.observeAlpModel(alpId).removeObserver(alpModelObserver)
        alpRepository.observeAlpData(alpId).removeObserver(alpDataObserver)
        disposables.clear()
    }

    fun subscribeToClientRefresh() {
        // Events are filtered against clientRefreshAlpId and delivered on the main thread, where
        // each match calls refreshAlp. Under RxJava rules an error ends this subscription after it
        // is logged, and no later events arrive.
        disposables.add(clientRefreshManager.getSessions()
            .filter { clientCommand ->
                matchesCurrentAlp(
                    clientCommand,
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ clientCommand ->
                onRefreshRequested(
                    clientCommand,
                )
            }) { throwable ->
                logRefreshError(
                    throwable,
                )
            })
    }

    private fun matchesCurrentAlp(clientCommand: RefreshEvent): Boolean {
        return clientCommand.screenId == clientRefreshAlpId
    }

    /**
     * The event is only used for matching. Every matching event triggers the same refreshAlp path.
     */
    private fun onRefreshRequested(clientCommand: RefreshEvent) {
        refreshAlp()
    }

    private fun logRefreshError(throwable: Throwable) {
        Logger.info("Failed to refresh ALP due to: ${throwable.message}")
    }

    fun getGlobalSearchConfig(): GlobalSearchConfigModel? {
        // These getters read the latest model that onAlpModelUpdated stored. They return null
        // until a model has arrived.
        return alpModelLiveData.value?.alpHeaderModel?.globalSearchConfigModel
    }

    fun getActionButtonModel(): ActionButtonModel? {
        return alpModelLiveData.value?.alpHeaderModel?.actionButtonModel
    }

    fun getApiVersion(): ApiVersion {
        return this.apiVersion
    }

    fun getDocumentRepository(): DocumentRepository {
        return this.documentRepository
    }
}
