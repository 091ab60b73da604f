/*
 * Backs an indoor custom-map screen on top of FilterViewModel. When the base class reports a
 * template through onTemplateChanged, the template is posted to a LiveData whose distinct view is
 * observed forever from init. That observer selects the first group, configures the location
 * provider and starts the map download. The download fetches a bundle URL, loads the venue file on
 * the io scheduler, keeps the parsed MPIData for polygon lookups and posts the venue response.
 * Location, map, node, refresh and map state live in MutableLiveData fields exposed read-only
 * through getters.
 */
package custommap

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import app.chart.ChartReportRepository
import app.chart.CustomMapRepository
import app.chart.EmptyStateCache
import app.chart.FavoritesManager

import app.indoor.CustomLocation
import app.indoor.CustomLocationController
import app.indoor.LocationProviderResolver
import app.indoor.NavigationEventListener
import app.indoor.PerformanceTraceTracker

import app.notify.SessionGateway

import app.rest.WriteBackActionBuilder

import app.support.LogDispatcher

import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.models.MPIVenueResponse
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.ManagedLinkHandler
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

import io.reactivex.rxjava3.kotlin.subscribeBy

import logging.Logger

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.subjects.ReplaySubject as BlueDotPositionCache

import app.floorlist.EventLiveData

import app.reportui.FilterViewModel

import javax.inject.Provider

class CustomMapViewModel constructor(
    application: Application,
    repository: DocumentRepository,
    serviceNow: ServiceNow,
    tracker: OfflineModeController,
    managedLinkHandler: ManagedLinkHandler,
    serverProperties: Provider<ServerPropertiesPreferences>,
    chartRepository: ChartReportRepository,
    favoritesManager: FavoritesManager,
    appseeAnalyticsTracker: Provider<AnalyticsTracker2>,
    emptyStateCache: Provider<EmptyStateCache>,
    writeBackActionBuilder: WriteBackActionBuilder,
    private val customLocationProviderFactory: LocationProviderResolver,
    private val customMapZoom: MapFocusController,
    private val customMapRepository: CustomMapRepository,
    private val customMapAppseeEventTracker: MapEventTracker,
    private val customMapPerformanceTracker: PerformanceTraceTracker,
    clientRefreshManager: SessionGateway
) :
    FilterViewModel<ListTemplateItem>(
        application,
        repository,
        serviceNow,
        tracker,
        managedLinkHandler,
        appseeAnalyticsTracker,
        chartRepository,
        favoritesManager,
        serverProperties,
        writeBackActionBuilder,
        false,
        emptyStateCache,
        clientRefreshManager
    ),
    NavigationEventListener {

    /**
     * Holds the map download subscription; onCleared clears it so a download still running is
     * disposed.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set from the last successful venue download; while it is null, getSelectedPolygon returns
     * null.
     */
    private var mpiData: MPIData? = null
    /**
     * Stays null unless resolveProvider returns a controller; startLocationUpdates and
     * stopLocationUpdates do nothing while it is null.
     */
    private var locationController: CustomLocationController? = null

    /**
     * Replays at most the two most recent blue-dot updates, so getValues holds the previous and
     * the latest entry at most.
     */
    private val blueDotCache = BlueDotPositionCache.createWithSize<MPIBlueDotPositionUpdate>(2)

    /**
     * Starts as LocatedState so observers receive a state before any download finishes.
     */
    private val mapStateLiveData = MutableLiveData<LocationState>(LocationState.LocatedState())
    private val mapState = mapStateLiveData

    private val selectedNodeLiveData = MutableLiveData<MPINavigatable.MPINode?>(null)
    private val selectedNode = selectedNodeLiveData

    private val mutableMap = MutableLiveData<MPIMap>()
    private val mapLiveData = mutableMap

    private val locationAvailableLiveData = MutableLiveData(false)
    private val locationAvailable = locationAvailableLiveData
    private val refreshingLiveData = MutableLiveData<Boolean>()
    private val refreshing = refreshingLiveData
    private val locationLiveData = MutableLiveData<CustomLocation>()
    private val location = locationLiveData

    private val customMapTemplateModelLiveData = MutableLiveData<CustomMapTemplateModel>()
    /**
     * An update equal to the current model is dropped, so posting the same template again does not
     * repeat provider setup or the download.
     */
    private val customMapTemplateModel = Transformations.distinctUntilChanged(customMapTemplateModelLiveData)

    private val mpiVenueResponseLiveData = MutableLiveData<MPIVenueResponse>()
    /**
     * Equal venue responses are filtered the same way before reaching the screen.
     */
    private val mpiVenueResponse = Transformations.distinctUntilChanged(mpiVenueResponseLiveData)

    private val templateModelEvent = EventLiveData<CustomMapTemplateModel>()

    /**
     * LiveData delivers to observers on the main thread, so the steps this triggers may assign
     * LiveData values directly.
     */
    private val templateModelObserver = Observer<CustomMapTemplateModel> { model ->
        onCustomMapTemplateModelChanged(model)
    }

    /**
     * Default post-zoom callback for zoomToNearestNode; it does nothing.
     */
    private object NoOpPostZoomAction : Function0<Unit> {
        override fun invoke() {}
    }

    /**
     * Default cancel callback for createPermissionDeniedDialog; it does nothing.
     */
    private object NoOpNegativeAction : Function0<Unit> {
        override fun invoke() {}
    }

    /**
     * Observers
     */
    init {
        // observeForever needs no lifecycle owner, so both observers stay active for the whole
        // life of the ViewModel rather than a view's.
        customMapTemplateModel.observeForever(templateModelObserver)
        templateModelEvent.observeForever { onTemplateEvent(it) }
    }

    private fun onTemplateEvent(customMapTemplateModel: CustomMapTemplateModel) {
        trackModelChange(customMapTemplateModel)
    }

    /**
     * AppSee
     */
    private fun trackModelChange(customMapTemplateModel: CustomMapTemplateModel) {
        customMapAppseeEventTracker.trackOpenIndoorMap(customMapTemplateModel)
    }

    /**
     * Updates the empty state for the first group first, then sets up the provider and starts the
     * download, and only then emits the event that records the open-map analytics call.
     */
    private fun onCustomMapTemplateModelChanged(model: CustomMapTemplateModel) {
        selectFirstGroup(model)
        resolveMapBundle(model)
        postTemplateModel(model)
    }

    private fun downloadMapFile(customMapId: String?, providerId: String?, documentId: String?) {
        // Any null or empty id ends in IdleState without a network request. For example, a
        // template whose first item has no customMapId stops here.
        if (customMapId.isNullOrEmpty() || providerId.isNullOrEmpty() || documentId.isNullOrEmpty()) {
            Logger.log("Missing customMapId, providerId, or documentId - cannot download map file")
            setMapState(LocationState.IdleState)
            return
        }

        // Resolves the bundle URL, then passes its result to loadMapFile. The performance start
        // mark fires when the chain is subscribed, before the URL request runs.
        val singleDownload = customMapRepository.fetchMapBundleUrl(customMapId, providerId, documentId)
            .subscribeOn(Schedulers.io())
            .flatMap { customMapRepository.loadMapFile(it.result, documentId, customMapId) }
            .doOnSubscribe { customMapPerformanceTracker.mapDownloadFromCDNStarted() }

        // Positional lambdas are the error handler and then the success handler. Neither path
        // switches threads back, so both run on an io thread, which is why they use postValue.
        // Both paths also close the performance trace.
        singleDownload.subscribeBy(
            { throwable ->
                LogDispatcher.logError(throwable, "Error downloading Map File")
                setMapState(LocationState.IdleState)
                customMapPerformanceTracker.mapDownloadFromCDNFinished()
            },
            { response ->
                Logger.log("Parsing MPIData from VenueResponse").also {
                    // mpiData is assigned before the response is posted, so observers reacting to
                    // the response can already resolve polygons.
                    mpiData = MPIData.Companion.fromVenueResponse(response)
                }
                Logger.log("Posting the MpiVenueResponseLiveData").also {
                    mpiVenueResponseLiveData.postValue(response)
                }
                customMapPerformanceTracker.mapDownloadFromCDNFinished()
            }
        ).also { disposable -> disposables.add(disposable) }
    }

    private fun resolveMapBundle(model: CustomMapTemplateModel) {
        // Takes the first item of the first group, the same path getCustomMapItem uses. It is null
        // when either list is empty.
        val selectedItem = model.groups.getOrNull(0)?.items?.getOrNull(0)

        // Set up the location provider
        setupLocationProvider(model, selectedItem)

        // Download files
        val customMapId = selectedItem?.customMapId
        // setupLocationProvider has just set the selection and providers, so this reads the
        // provider chosen for this model. With no selected provider, a default of "p1" would be
        // used as the providerId.
        val activeProvider = customLocationProviderFactory.getSelectedProvider()?.id
            ?: model.defaultProviderId
        val providerId = activeProvider

        // documentId is inherited state from the base view model.
        downloadMapFile(customMapId, providerId, documentId)
    }

    private fun onNegativeButtonClicked(negativeButtonAction: Function0<Unit>, di: DialogInterface, i: Int) {
        // The dialog is dismissed before the caller's action runs.
        di.dismiss()
        negativeButtonAction.invoke()
    }

    private fun onSettingsButtonClicked(context: Context, fragment: Fragment, di: DialogInterface, i: Int) {
        di.dismiss()

        // Targets the system app-details settings page for this app's own package.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri

        // The result returns to the fragment's onActivityResult under request code 5925.
        fragment.startActivityForResult(intent, 5925)
    }

    private fun postTemplateModel(customMapTemplateModel: CustomMapTemplateModel) {
        templateModelEvent.postValue(customMapTemplateModel)
    }

    private fun selectFirstGroup(customMapTemplateModel: CustomMapTemplateModel) {
        // The first group can be null as well as absent, so both cases skip updateEmptyState.
        if (customMapTemplateModel.groups.isEmpty()) return
        customMapTemplateModel.groups[0]?.let {
            updateEmptyState(it.id)
        }
    }

    private fun setupLocationProvider(customMapTemplateModel: CustomMapTemplateModel, selectedItem: CustomMapTemplateItem?) {
        // Without providers, the method returns before registering a listener or resolving a
        // controller, so locationController and locationAvailable keep their previous values.
        val locationProviders = customMapTemplateModel.providers ?: return

        val selection = ProviderIdentifier(
            customMapTemplateModel.defaultProviderId,
            selectedItem?.providerKey
        )

        // The listener, selection and providers must be set before resolveProvider so that
        // resolution sees them.
        customLocationProviderFactory.setListener(this)
        customLocationProviderFactory.setSelection(selection)
        customLocationProviderFactory.setProviders(locationProviders)

        // Only a resolved controller flips availability to true; nothing here sets it back to
        // false.
        locationController = customLocationProviderFactory.resolveProvider()?.also {
            locationAvailableLiveData.value = true
        }
    }

    fun zoomToNearestNode(mapViewController: MapViewController, blueDotPosition: MPIBlueDotPositionUpdate?, polygon: MPINavigatable.MPIPolygon?, postZoomAction: Function0<Unit> = NoOpPostZoomAction) {
        // Does nothing when the position or its nearest node is null. Otherwise it focuses the
        // camera on that node, passing the polygon and callback through, and then makes the blue
        // dot follow.
        blueDotPosition?.nearestNode?.let {
            customMapZoom.focusOnLocation(
                mapViewController,
                it,
                mapViewController.getLocationName(),
                polygon,
                postZoomAction
            )
            mapViewController.setBlueDotState(MPIState.FOLLOW)
        }
    }

    /**
     * The listener callback only logs.
     */
    override fun notifyStateChanged() {
        Logger.log("updateItemsLiveData called")
    }

    /**
     * User Actions
     */
    fun trackMapShown() {
        // The template value is null until a template arrives, so the tracker can receive null.
        customMapAppseeEventTracker.trackCloseIndoorMap(customMapTemplateModel.value)
    }

    fun trackMapInteraction() {
        customMapAppseeEventTracker.trackOpenRouteOverview(customMapTemplateModel.value)
    }

    fun trackMapDismissed() {
        customMapAppseeEventTracker.trackOpenStepDirections(customMapTemplateModel.value)
    }

    fun isBlueDotPositionChanged(): Boolean {
        // Reports false until two updates have been buffered.
        if (blueDotCache.getValues().size < 2) {
            return false
        }

        // Compares the older entry at index 0 with the newer entry at index 1 and returns true
        // when they are equal.
        return blueDotCache.getValues()[1] == blueDotCache.getValues()[0]
    }

    fun getBlueDotCache(): BlueDotPositionCache<MPIBlueDotPositionUpdate> {
        return blueDotCache
    }

    fun getLatestBlueDotPosition(): MPIBlueDotPositionUpdate? {
        // Returns the newest buffered update, or null if none has arrived.
        return blueDotCache.getValue()
    }

    /**
     * Getters
     */

    fun getMapLiveData(): LiveData<MPIMap> {
        return mapLiveData
    }

    override fun isTemplateAccepted(template: TemplateModel): Boolean {
        // The base class accepts only custom-map templates here.
        return template is CustomMapTemplateModel
    }

    fun getCustomMapItem(): CustomMapTemplateItem? {
        return customMapTemplateModel.value?.groups?.getOrNull(0)?.items?.getOrNull(0)
    }

    fun getCustomMapTemplateModelLiveData(): LiveData<CustomMapTemplateModel> {
        return customMapTemplateModel
    }

    override fun onResume() {
        // Observation is switched on before the base class resumes.
        setObserveChanges(true)
        super.onResume()
    }

    fun getSelectedPolygon(): MPINavigatable.MPIPolygon? {
        val customMapItem = getCustomMapItem()
        val coordinateId = customMapItem?.coordinateId

        // The -1 sentinel makes getOrNull return null when no polygon matches.
        var index = -1
        mpiData?.polygons?.let { polygons ->
            for ((i, polygon) in polygons.withIndex()) {
                // Returns the first match. A null coordinateId matches a polygon whose externalId
                // is null.
                if (polygon.externalId == coordinateId) {
                    index = i
                    break
                }
            }
        }

        return mpiData?.polygons?.getOrNull(index)
    }

    override fun onStateChanged(location: CustomLocation) {
        // Uses setValue, which LiveData only allows on the main thread, so this callback must
        // arrive there.
        locationLiveData.value = location
    }

    fun getMapName(): String? {
        return mapLiveData.value?.name
    }

    fun getMapState(): LiveData<LocationState> {
        return mapState
    }

    fun getLocationLiveData(): LiveData<CustomLocation> {
        return location
    }

    fun getSelectedNodeLiveData(): LiveData<MPINavigatable.MPINode?> {
        return selectedNode
    }

    fun getMpiVenueResponseLiveData(): LiveData<MPIVenueResponse> {
        return mpiVenueResponse
    }

    public override fun getCurrentTemplate(): CustomMapTemplateModel? {
        // The cast throws ClassCastException if the base holds a non-null template of another
        // type.
        return super.getCurrentTemplate() as CustomMapTemplateModel?
    }

    fun loadTemplate(
        name: String?,
        paramValues: List<ParamValue<*>>?,
        banner: String?,
        timelineCacheId: String?
    ) {
        // Observation is off while parameters are applied; calling onResume afterwards switches it
        // back on and resumes the base class.
        setObserveChanges(false)
        super.applyParamValues(name, paramValues, banner, documentContext, false, timelineCacheId)
        onResume()
    }

    fun getRefreshingLiveData(): LiveData<Boolean> {
        return refreshing
    }

    fun getLocationAvailableLiveData(): LiveData<Boolean> {
        return locationAvailable
    }

    /**
     * Setters
     */

    fun setMap(map: MPIMap) {
        // postValue makes this callable from any thread; if several maps are posted before the
        // main thread runs, only the last one is delivered.
        mutableMap.postValue(map)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any in-flight download so its callbacks no longer post values.
        disposables.clear()
    }

    fun createPermissionDeniedDialog(fragment: Fragment, context: Context, negativeButtonAction: Function0<Unit> = NoOpNegativeAction): AlertDialog {
        // The dialog is built and configured but not shown; showing it is left to the caller.
        return AlertDialog.Builder(context, R.style.LocationDialog).create().apply {
            setMessage(context.getString(R.string.location_permission_permanently_denied_dialog))
            setButton(
                AlertDialog.BUTTON_NEGATIVE,
                context.getString(com.zennetec.nowchat.R.string.cancel)
            ) { di, i -> onNegativeButtonClicked(negativeButtonAction, di, i) }
            setButton(
                AlertDialog.BUTTON_POSITIVE,
                context.getString(R.string.action_settings)
            ) { di, i -> onSettingsButtonClicked(context, fragment, di, i) }
        }
    }

    override fun onTemplateChanged(template: TemplateModel) {
        // The cast throws if the base delivers another template type; postValue allows calls from
        // background threads.
        customMapTemplateModelLiveData.postValue(template as CustomMapTemplateModel)
    }

    fun setRefreshing(isRefreshing: Boolean) {
        // Uses setValue, so this must be called on the main thread.
        refreshingLiveData.value = isRefreshing
    }

    fun stopLocationUpdates() {
        locationController?.stopLocationUpdates()
    }

    fun startLocationUpdates() {
        locationController?.startLocationUpdates()
    }

    fun setMapState(customMapState: LocationState) {
        // Only LocatedState carries a node; Idle and Unknown leave the last selected node
        // unchanged.
        when (customMapState) {
            is LocationState.LocatedState -> selectedNodeLiveData.postValue(customMapState.node)
            LocationState.IdleState -> { }
            LocationState.UnknownState -> { }
        }

        // The state is posted after the node, so observers see the node from the same update.
        mapStateLiveData.postValue(customMapState)
    }
}
