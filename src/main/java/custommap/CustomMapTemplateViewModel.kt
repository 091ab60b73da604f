package custommap

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.distinctUntilChanged
import androidx.lifecycle.Transformations.map
import app.chart.ChartReportRepository
import app.chart.EmptyStateCache
import app.chart.FavoritesManager
import app.indoor.CustomLocation
import app.indoor.CustomMapViewState
import app.indoor.LoadState
import app.indoor.NavigationInstruction
import app.indoor.NavigationStage
import app.indoor.PerformanceTraceTracker
import app.notify.SessionGateway
import app.sgv2.SGVContainerView
import app.sgv2.SGVFactory
import app.support.ValueResult
import app.theme.ColorScheme
import org.reactivestreams.Subscription as LocationSubscription
import org.reactivestreams.Publisher as StreamPublisher
import logging.Logger
import io.reactivex.subjects.ReplaySubject as BlueDotPositionCache
import app.floorlist.BadgeVisibilityLiveData
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import app.reportui.DocumentViewModel
import io.reactivex.disposables.Disposable as SubscriptionHandle
import javax.inject.Provider as DependencyProvider
import com.dalrorix.sdk.MPIMapView
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPINavigatable.MPINode
import com.dalrorix.sdk.models.MPINavigatable.MPIPolygon
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIPosition.MPICoordinates
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.web.MPIOptions
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper
import com.zennetec.mobilesky.utils.HexColorUtils
import com.zennetec.mobilesky.utils.ManagedLinkHandler
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel

internal class CustomMapTemplateViewModel(
    application: Application,
    repository: DocumentRepository?,
    serviceNow: ServiceNow,
    tracker: OfflineModeController,
    linkHandler: ManagedLinkHandler?,
    analyticsTracker: DependencyProvider<AnalyticsTracker2>?,
    chartReportRepository: ChartReportRepository?,
    favoritesManager: FavoritesManager?,
    propertiesPreferences: DependencyProvider<ServerPropertiesPreferences>?,
    cacheProvider: DependencyProvider<EmptyStateCache>?,
    customMapIconFactory: CustomMapIconFactory,
    customMapZoom: MapFocusController,
    validLocation: ValidLocationSource,
    customMapPerformanceTracker: PerformanceTraceTracker,
    clientRefreshManager: SessionGateway,
) : DocumentViewModel(
    application,
    repository,
    serviceNow,
    tracker,
    linkHandler,
    analyticsTracker,
    propertiesPreferences,
    chartReportRepository,
    favoritesManager,
    cacheProvider,
    clientRefreshManager
) {

    private val iconFactory: CustomMapIconFactory
    private val zoomController: MapFocusController
    private val validLocation: ValidLocationSource
    private val performanceTracker: PerformanceTraceTracker
    private var mapId: String? = null

    private val directionsState: MutableLiveData<CustomMapDirections>
    private val directionsStateLiveData: LiveData<CustomMapDirections>

    private val loadingState: MutableLiveData<LoadState>
    private val loadingStateLiveData: LiveData<LoadState>

    private val mapState: MutableLiveData<MPIState>
    private val viewMode: MutableLiveData<NavigationStage>
    private val accessibilityEnabled: MutableLiveData<Boolean>
    private val mapViewState: LiveData<CustomMapViewState?>
    private val currentInstruction: LiveData<NavigationInstruction?>
    private val instructionIcon: LiveData<Int?>
    private val instructionText: LiveData<String?>

    private val bottomSheetState: MutableLiveData<BottomSheetState>
    private val bottomSheetStateLiveData: LiveData<BottomSheetState>

    private val locationSubscription: MutableLiveData<LocationSubscription?>
    private val hasLocationSubscription: LiveData<Boolean>

    private val directionsResult: SingleLiveEvent<ValueResult<MPIDirections>>
    private val directionsResultLiveData: LiveData<ValueResult<MPIDirections>>

    private val locationResult: SingleLiveEvent<ValueResult<CustomLocation>>
    private val locationResultLiveData: LiveData<ValueResult<CustomLocation>>

    private val errorEvent: SingleLiveEvent<Throwable>
    private val errorEventLiveData: LiveData<Throwable>

    private val routeOverviewFlag: MediatorLiveData<Boolean>
    private val routeOverviewFlagLiveData: LiveData<Boolean>

    init {
        this.iconFactory = customMapIconFactory
        this.zoomController = customMapZoom
        this.validLocation = validLocation
        this.performanceTracker = customMapPerformanceTracker
        directionsState = MutableLiveData(CustomMapDirections())
        directionsStateLiveData = directionsState
        loadingState = MutableLiveData(LoadState.LOADING)
        loadingStateLiveData = loadingState
        mapState = MutableLiveData()
        viewMode = MutableLiveData(NavigationStage.DESTINATION_OVERVIEW)
        accessibilityEnabled = MutableLiveData(false)
        mapViewState = BadgeVisibilityLiveData(
            viewMode,
            accessibilityEnabled,
            NavigationStage.DESTINATION_OVERVIEW,
            false,
            CustomMapViewState(NavigationStage.DESTINATION_OVERVIEW, false)
        ) { stage: NavigationStage?, isAccessibilityEnabled: Boolean? ->
            CustomMapViewState(
                customMapMode = stage ?: NavigationStage.DESTINATION_OVERVIEW,
                accessibility = isAccessibilityEnabled ?: false
            )
        }
        val instruction = map(directionsStateLiveData) { input: CustomMapDirections? ->
            buildCurrentInstruction(application, this, input)
        }
        currentInstruction = BadgeVisibilityLiveData(
            viewMode,
            instruction,
            NavigationStage.DESTINATION_OVERVIEW,
            null,
            null
        ) { stage: NavigationStage?, inst: NavigationInstruction? ->
            if (stage == NavigationStage.NAVIGATION_STARTED) inst else null
        }
        instructionIcon = map(currentInstruction) { instruction1: NavigationInstruction? ->
            getInstructionIconValue(
                instruction1
            )
        }
        // distinctUntilChanged keeps the same text from being emitted again for every directions
        // update along a step.
        instructionText = distinctUntilChanged(map(currentInstruction) { instruction1: NavigationInstruction? ->
            getInstructionTextValue(
                instruction1
            )
        })
        bottomSheetState = MutableLiveData()
        // Repeated posts of the same bottom sheet state are collapsed so observers react only to
        // real changes.
        bottomSheetStateLiveData = distinctUntilChanged(bottomSheetState)
        locationSubscription = MutableLiveData(null)
        hasLocationSubscription = map(locationSubscription) { subs: LocationSubscription? ->
            hasSubscription(
                subs
            )
        }
        directionsResult = SingleLiveEvent()
        directionsResultLiveData = directionsResult
        locationResult = SingleLiveEvent()
        locationResultLiveData = locationResult
        errorEvent = SingleLiveEvent()
        errorEventLiveData = errorEvent
        routeOverviewFlag = MediatorLiveData()
        routeOverviewFlagLiveData = routeOverviewFlag
        routeOverviewFlag.addSource(
            directionsStateLiveData
        ) { directions: CustomMapDirections -> updateRouteOverviewFlag(this, directions) }
        routeOverviewFlag.addSource(
            mapViewState
        ) { _: CustomMapViewState? ->
            directionsStateLiveData.value?.let { updateRouteOverviewFlag(this, it) }
        }
    }

    /**
     * Sets [routeOverviewFlag] to true when the current path of [directions] spans more than
     * one map and [isRouteOverview] is active.
     */
    private fun updateRouteOverviewFlag(
        viewModel: CustomMapTemplateViewModel,
        directions: CustomMapDirections
    ) {
        // isRouteOverview reads mapViewState, which is also a source, so switching into or out of
        // route overview refreshes this flag as well as a change of directions.
        viewModel.routeOverviewFlag.postValue(
            directions.currentPathMaps.size > 1 && viewModel.isRouteOverview
        )
    }

    /**
     * Checks if the map has changed and if so displays the applicable map.
     *
     * @param mapViewController the current instance of the map.
     * @param currentMap the map of the latest blue dot position, shown when the maps differ.
     * @param newMap the map to compare against.
     */
    private fun notifyMapChanged(
        mapViewController: MapViewController,
        currentMap: MPIMap?,
        newMap: MPIMap?
    ) {
        // Both maps must be known and differ by id, and the blue dot must be in FOLLOW state with
        // navigation started; otherwise the displayed map is left alone so the user can browse
        // floors freely.
        if (currentMap != null && newMap != null && currentMap.id != newMap.id && isNavigationStarted) {
            mapViewController.setMap(currentMap.id)
        }
    }

    private fun getInstructionIconValue(instruction: NavigationInstruction?): Int? {
        return instruction?.iconRes
    }

    /**
     * This method gets the relevant directions instruction and invokes the helper method to build
     * the [NavigationInstruction].
     */
    private fun buildCurrentInstruction(
        application: Application,
        viewModel: CustomMapTemplateViewModel,
        directions: CustomMapDirections?
    ): NavigationInstruction {
        val resources = application.getResources()
        // The instruction at index 1 is used, not index 0, so the shown step is the one after the
        // current instruction; with fewer than two instructions a null instruction is passed to
        // the builder. The path maps are read back from the view model's directions state rather
        // than from the mapped input.
        val instruction = directions?.directions?.instructions?.getOrNull(1)
        val pathMaps = viewModel.getDirectionsState().getValue()?.currentPathMaps
        return NavigationInstruction.createInstruction(
            resources,
            instruction,
            pathMaps ?: listOf()
        )
    }

    private fun getInstructionTextValue(instruction: NavigationInstruction?): String? {
        return instruction?.text
    }

    private fun cancelLocationSubscription() {
        // Safe to call with no active subscription: cancel is skipped and the value is reset to
        // null anyway. The location trace is stopped in both cases.
        val subscription = locationSubscription.value
        subscription?.cancel()
        locationSubscription.value = null
        performanceTracker.stopLocationTrace()
    }

    /**
     * Checks if the current map mode is [NavigationStage.ROUTE_OVERVIEW]
     *
     * @return true if Route Overview is active, otherwise false
     */
    private val isRouteOverview: Boolean
        /**
         * Checks if the current map mode is [NavigationStage.ROUTE_OVERVIEW].
         *
         * @return true if Route Overview is active, otherwise false.
         */
        get() {
            val mode = mapViewState.value?.customMapMode
            return mode == NavigationStage.ROUTE_OVERVIEW
        }

    /**
     * Checks if the blue dot is in [MPIState.FOLLOW] state and navigation has started.
     *
     * @return true if both conditions hold, otherwise false.
     */
    private val isNavigationStarted: Boolean
        get() = (mapState.value == MPIState.FOLLOW
                && mapViewState.value?.customMapMode == NavigationStage.NAVIGATION_STARTED)

    private fun hasSubscription(subscription: LocationSubscription?): Boolean {
        return subscription != null
    }

    private fun onLocationError(
        viewModel: CustomMapTemplateViewModel,
        mapViewController: MapViewController,
        action: LocationAction,
        throwable: Throwable
    ) {
        // On error the subscription is dropped and the blue dot turned off; CurrentLocation
        // failures reach the location result and GetDirections failures the error event.
        viewModel.cancelLocationSubscription()
        mapViewController.disableBlueDot()
        when (action) {
            LocationAction.CurrentLocation -> viewModel.locationResult.setValue(ValueResult.Failure(throwable))
            LocationAction.GetDirections -> viewModel.errorEvent.setValue(throwable)
            else -> {}
        }
    }

    private fun onLocationSubscribed(
        viewModel: CustomMapTemplateViewModel,
        subscription: LocationSubscription
    ) {
        viewModel.locationSubscription.setValue(subscription)
        viewModel.performanceTracker.startLocationTrace()
    }

    private fun onLocationReceived(
        viewModel: CustomMapTemplateViewModel,
        action: LocationAction,
        location: CustomLocation
    ) {
        // Only a single location is wanted per request, so the subscription is cancelled as soon
        // as one arrives; for GetDirections, receiving a location switches the view to route
        // overview.
        viewModel.cancelLocationSubscription()
        when (action) {
            LocationAction.CurrentLocation -> viewModel.locationResult.setValue(ValueResult.Success(location))
            LocationAction.GetDirections -> viewModel.showRouteOverview()
            else -> {}
        }
    }

    /**
     * Updates the map with maps corresponding to the given [directions].
     *
     * Guards against null maps by populating list with default map if no instruction maps exist.
     *
     * @param directions the directions to display
     * @param defaultMap the default map to display if no instruction maps are found
     */
    private fun updateDirectionsState(
        customDirections: CustomMapDirections,
        directions: MPIDirections,
        defaultMap: MPIMap?
    ) {
        // The previous directions are kept before overwriting, and the same object is mutated and
        // reposted, so observers get the same instance each time.
        customDirections.previousDirections = customDirections.directions
        customDirections.directions = directions
        val pathMaps = mutableListOf<MPIMap>()
        // Maps are collected in instruction order, from-map before to-map, without duplicates; for
        // example instructions on A→A, A→B, B→B give [A, B]. The route overview flag turns true
        // only when this list holds more than one map.
        directions.instructions.forEach { instruction ->
            instruction.action?.fromMap?.let { map ->
                if (!pathMaps.contains(map)) {
                    pathMaps.add(map)
                }
            }
            instruction.action?.toMap?.let { map ->
                if (!pathMaps.contains(map)) {
                    pathMaps.add(map)
                }
            }
        }
        // The current map is used only when no instruction names a map, so the list is never empty
        // while a current map is known.
        if (defaultMap != null && pathMaps.isEmpty()) {
            pathMaps.add(defaultMap)
        }
        customDirections.currentPathMaps = pathMaps
        // postValue delivers on the main thread later, so directionsState.value may still hold the
        // old directions right after this call returns.
        directionsState.postValue(customDirections)
    }

    /**
     * Focuses the map on the path of [newDirections], or of the stored directions, on the map
     * of the start node.
     */
    fun drawPathOnMap(
        mapViewController: MapViewController,
        blueDotPositionUpdate: MPIBlueDotPositionUpdate?,
        startNode: MPINode?,
        newDirections: MPIDirections?
    ) {
        // An explicit start node wins over the blue dot's nearest node; without either, or without
        // a map for it, nothing is focused.
        val start = (startNode ?: blueDotPositionUpdate?.nearestNode) ?: return
        val startMap = start.map ?: return

        // New directions take priority; otherwise the last stored path is redrawn, and nothing
        // happens when neither exists.
        val directions = newDirections?.path
            ?: directionsStateLiveData.getValue()?.directions?.path
            ?: return
        zoomController.focusOnPath(mapViewController, startMap, directions)
    }

    /**
     * Clears the pins on the map and shows a grey dot pin at the start location.
     *
     * @param [mapViewController] controller object for mapView
     * @param [startLocation]     the location to draw the pin on the map
     */
    fun drawStartLocation(
        mapViewController: MapViewController,
        startLocation: MPINode?
    ) {
        if (startLocation == null) {
            Logger.log("Start Location MPINode is null - cannot create grey dot icon")
            return
        }
        mapViewController.dismissPins()
        mapViewController.showStartPin(
            startLocation,
            iconFactory.getLocationDotHtml()
        )
    }

    /**
     * Shows the destination pin at the first entrance of the destination polygon and
     * highlights the polygon with the theme's accent color.
     *
     * Nothing is drawn if the polygon is null or has no entrances.
     *
     * @param [mapViewController] controller object for mapView
     * @param [polygonToShow] polygon of the room destination
     * @param [context] context used to build the pin html
     * @param [pointerText] pointer text, usually location name, to use in the destination pin
     * @param [themeColors] colors used for the highlight
     */
    fun drawDestinationPin(
        mapViewController: MapViewController,
        polygonToShow: MPIPolygon?,
        context: Context,
        pointerText: String?,
        themeColors: ColorScheme
    ) {
        if (polygonToShow == null) {
            Logger.log("Destination MPIPolygon is null - cannot create destination pin")
            return
        }
        val entrances = polygonToShow.entrances
        if (entrances.isEmpty()) {
            Logger.log("Destination Entrances MPINodes list is empty - cannot create destination pin")
            return
        }
        val html = iconFactory.getCriticalPinHtml(context, pointerText)
        // The pin goes on the first entrance only; later entrances are ignored.
        mapViewController.showDestinationPin(entrances[0], html)
        val color = HexColorUtils.toHexString(themeColors.primaryColor)
        mapViewController.highlightPolygon(polygonToShow, color, 1.0)
    }

    /**
     * Handles updating the map based on blue dot location updates.
     *
     * Updates the map based on where the blue dot is and the assigned path destination.
     *
     * @param blueDotPositionUpdate the latest blue dot position
     * @param destinationPolygon the destination Room
     * @param hasNodeForBluedot the state of if there is a Blue Dot or not
     *
     */
    fun onBlueDotUpdate(
        mapViewController: MapViewController,
        blueDotPositionUpdate: MPIBlueDotPositionUpdate,
        currentMap: MPIMap?,
        hasNodeForBluedot: Boolean,
        destinationPolygon: MPINavigatable.MPIPolygon?
    ) {
        // The blue dot's map is passed as the one to show, so when it differs from the map on
        // screen during followed navigation the view switches to the floor the user is on.
        notifyMapChanged(mapViewController, blueDotPositionUpdate.map, currentMap)

        // Rerouting only happens while navigation has started and there is no node for the blue
        // dot; in any other stage, or when hasNodeForBluedot is true, the update only checks for a
        // map change.
        if (mapViewState.value?.customMapMode != NavigationStage.NAVIGATION_STARTED || hasNodeForBluedot) {
            return
        }
        val currentNode = blueDotPositionUpdate.nearestNode ?: return
        // A null result means there is no destination polygon, and no rerouting happens then.
        // Being on one of the destination's entrances also stops here, so arriving at the
        // destination does not trigger another route.
        val isOnOverviewPolygon = destinationPolygon?.entrances?.contains(currentNode)
        if (isOnOverviewPolygon == null || isOnOverviewPolygon) return
        mapViewController.navigateToPolygon(
            destinationPolygon,
            currentNode,
            accessibilityEnabled.value ?: false
        )
    }

    /**
     * Sets the UI mode to [NavigationStage.ROUTE_OVERVIEW]
     */
    fun showRouteOverview() {
        viewMode.setValue(NavigationStage.ROUTE_OVERVIEW)
    }

    /**
     * Draw the path on the map using the given `MPIDirections` object.
     *
     * Clears the previous journey, gets the map icon from the icon factory and draws the journey
     * in the theme's accent color.
     *
     * @param mapViewController
     * @param directions
     */
    fun drawJourney(
        mapViewController: MapViewController,
        directions: MPIDirections,
        themeColors: ColorScheme,
        context: Context
    ) {
        val color = HexColorUtils.toHexString(themeColors.primaryColor)
        mapViewController.clearJourney()
        val mapIcon = iconFactory.getFilledPinHtml(context, color)
        // Path and journey are drawn in the same accent color as the pin icon; the previous
        // journey is cleared first so only one route is visible.
        val path = MPIOptions.Path(color, null, 15.0, 15.0, 0.0)
        val journey = MPIOptions.Journey(
            mapIcon,
            "",
            "", path,
            color
        )
        mapViewController.drawJourney(directions, journey)
    }

    fun getBottomSheetState(): LiveData<BottomSheetState> {
        return bottomSheetStateLiveData
    }

    fun getInstructionIcon(): LiveData<Int?> {
        return instructionIcon
    }

    fun getInstructionText(): LiveData<String?> {
        return instructionText
    }

    fun getLocationResult(): LiveData<ValueResult<CustomLocation>> {
        return locationResultLiveData
    }

    fun getDirectionsState(): LiveData<CustomMapDirections> {
        return directionsStateLiveData
    }

    fun getErrorEvent(): LiveData<Throwable> {
        return errorEventLiveData
    }

    fun getDirectionsResult(): LiveData<ValueResult<MPIDirections>> {
        return directionsResultLiveData
    }

    fun getMapId(): String? {
        return mapId
    }

    fun getHasLocationSubscription(): LiveData<Boolean> {
        return hasLocationSubscription
    }

    fun getLoadStateLiveData(): LiveData<LoadState> {
        return loadingStateLiveData
    }

    fun getMapViewState(): LiveData<CustomMapViewState?> {
        return mapViewState
    }

    /**
     * Updates the directions state with the new directions and, in
     * [NavigationStage.ROUTE_OVERVIEW], focuses the map on the new path.
     */
    fun setDirections(
        directions: MPIDirections?,
        mapViewController: MapViewController,
        blueDotPositionUpdate: MPIBlueDotPositionUpdate?,
        startNode: MPINode?,
        currentMap: MPIMap?
    ) {
        val directions = directions ?: return
        updateDirectionsState(
            directionsState.value ?: CustomMapDirections(),
            directions,
            currentMap
        )
        // The focus is read after the state update is only posted, so it uses the passed
        // directions, not the stored ones.
        if (isRouteOverview) {
            drawPathOnMap(
                mapViewController,
                blueDotPositionUpdate,
                startNode,
                directions
            )
        }
    }

    fun getRouteOverviewFlag(): LiveData<Boolean> {
        return routeOverviewFlagLiveData
    }

    fun onLoadingSuccess() {
        loadingState.postValue(LoadState.SUCCESS)
        performanceTracker.stopLoadingTrace()
        performanceTracker.startPostLoadTrace()
    }

    fun onLoadingStarted() {
        loadingState.postValue(LoadState.LOADING)
        performanceTracker.startLoadingTrace()
    }

    /**
     * Posts a failure to the directions result when the first instruction is the
     * no-valid-path message with zero distance, otherwise posts the directions.
     *
     * @param directions the directions to be drawn
     */
    fun validateDirections(context: Context, directions: MPIDirections) {
        val invalidPathMessage = context.resources.getString(R.string.no_valid_path_available)
        val instruction = directions.instructions.getOrNull(0)
        // A path counts as invalid only when both hold: the first instruction's text equals the
        // no-valid-path string and its distance is exactly 0.0. Empty instructions give a null
        // instruction, which compares unequal to the message, so an empty list is treated as
        // valid.
        val isValidPath =
            (instruction?.instruction != invalidPathMessage) || (instruction?.distance != 0.0)
        if (isValidPath) {
            directionsResult.postValue(ValueResult.Success(directions))
        } else {
            directionsResult.postValue(ValueResult.Failure(Throwable(invalidPathMessage)))
        }
    }

    fun renderCustomMap(
        context: Context?,
        customMapContainer: FrameLayout?,
        themeColors: ColorScheme,
        customMapTemplateModel: CustomMapTemplateModel
    ): Boolean {
        val coordinateId: String? =
            customMapTemplateModel.groups?.getOrNull(0)?.items?.getOrNull(0)?.coordinateId
        val customMapId: String? =
            customMapTemplateModel.groups?.getOrNull(0)?.items?.getOrNull(0)?.customMapId

        // Both ids come from the first item of the first group; if either is null or empty nothing
        // is rendered and false is returned.
        if (coordinateId.isNullOrEmpty() || customMapId.isNullOrEmpty()) {
            Logger.log("Missing coordinateId or customMapId - not rendering MobileView")
            return false
        }

        val customItem = customMapTemplateModel.itemViews.getOrNull(0) ?: return false
        // A missing root view still returns true, so the caller treats the template as handled
        // although no view was added.
        val rootNode = customItem.rootView ?: return true
        val groupsData = customMapTemplateModel.groups.getOrNull(0)?.items?.getOrNull(0) ?: return false

        val customMapList: SGVContainerView? = if (context != null) {
            SGVFactory.createRootView(
                context,
                rootNode,
                SGVFactory.LayoutParamType.MATCH_BOTH,
                null,
                null,
                null,
                null
            )
        } else null


        customMapList?.applyDecoration(
            groupsData,
            ThemeDecorationMapper.fromColors(themeColors)
        )
        // The container is emptied even when no view could be built because context is null,
        // leaving it blank.
        customMapContainer?.removeAllViews()
        if (customMapContainer != null && customMapList != null) {
            customMapContainer.addView(customMapList)
        }
        return true
    }

    /**
     * Enables the blue dot and subscribes to valid location updates, unless a location
     * subscription is already active.
     *
     * @param locationAction whether to request the current location, or the directions path location
     * @param publisher source of custom locations
     * @param subject source of blue dot position updates
     * @return the subscription, or null if one is already active
     */
    fun requestLocation(
        locationAction: LocationAction,
        publisher: StreamPublisher<CustomLocation>,
        subject: BlueDotPositionCache<MPIBlueDotPositionUpdate>,
        mapViewController: MapViewController
    ): SubscriptionHandle? {
        val subscription = locationSubscription.getValue()
        // Only one location request can run at a time; a second call while a subscription is
        // active returns null and leaves the blue dot as it is.
        if (subscription != null) return null
        mapViewController.enableBlueDot()
        // The 5L is passed to the valid-location source unchanged; the subscription is stored
        // through doOnSubscribe so the guard above sees it before any location arrives.
        return validLocation.observeValidLocation(
            5L,
            mapViewController,
            subject,
            publisher
        )
            .doOnSubscribe { subs: LocationSubscription -> onLocationSubscribed(this, subs) }
            .subscribe(
                { loc: CustomLocation ->
                    onLocationReceived(
                        this,
                        locationAction,
                        loc
                    )
                },
                { e: Throwable ->
                    onLocationError(
                        this,
                        mapViewController,
                        locationAction,
                        e
                    )
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending location request so it cannot call back into a cleared view model.
        cancelLocationSubscription()
    }

    fun setMapId(mapId: String?) {
        this.mapId = mapId
    }

    fun toggleAccessibility() {
        // A null current value becomes false, not true, so the first toggle from an unset state
        // keeps accessibility off.
        val accessibilityEnabled = this.accessibilityEnabled.value?.not() ?: false
        Logger.log("Accessibility Toggled: $accessibilityEnabled")
        accessibilityEnabled.also { this.accessibilityEnabled.postValue(it) }
    }

    fun toggleRouteOverview(mapView: MPIMapView) {
        // Any stage other than navigation started, including destination overview, switches to
        // navigation with the blue dot following the user.
        if (viewMode.value == NavigationStage.NAVIGATION_STARTED) {
            viewMode.value = NavigationStage.ROUTE_OVERVIEW
        } else {
            viewMode.value = NavigationStage.NAVIGATION_STARTED
            mapView.blueDotManager.setState(MPIState.FOLLOW)
        }
    }

    fun setBottomSheetState(state: BottomSheetState) {
        bottomSheetState.postValue(state)
    }

    fun setMapState(state: MPIState) {
        mapState.postValue(state)
    }

    fun updateCustomLocation(
        mapViewController: MapViewController,
        customLocation: CustomLocation
    ) {
        // The current time in milliseconds is used as the position timestamp, and the status is
        // always reported as "SUCCESS".
        val position = MPIPosition(
            System.currentTimeMillis().toDouble(),
            MPICoordinates(
                customLocation.latitude,
                customLocation.longitude,
                customLocation.accuracy,
                customLocation.floor
            ),
            "SUCCESS",
            null
        )

        mapViewController.updatePosition(position)
    }

    fun highlightDestination(
        mapViewController: MapViewController,
        polygon: MPINavigatable.MPIPolygon?
    ) {
        val mapName = mapViewController.getLocationName()
        zoomController.focusOnPolygon(
            mapViewController = mapViewController,
            polygon = polygon,
            currentMap = mapName
        )
    }

    fun redrawRoute(mapViewController: MapViewController) {
        // Redrawing needs both a location name and stored directions with a path; if either is
        // missing the call does nothing.
        val mapName = mapViewController.getLocationName() ?: return
        val path = directionsState.value?.directions?.path ?: return
        zoomController.focusOnPath(
            mapViewController = mapViewController,
            mapToShow = mapName,
            path = path
        )
    }

}
