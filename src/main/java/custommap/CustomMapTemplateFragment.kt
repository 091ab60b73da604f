/*
 * Shows an indoor venue map with a route to a selected polygon, driven by two view models taken
 * from the parent fragment's store. The parent view model supplies the venue response, the current
 * map, locations, the template model and the chosen start node. The template view model supplies
 * directions, the map view state, the load state, errors and instruction text. Map view listener
 * events push blue dot positions into the parent's cache and into the template view model, which
 * calls back into this fragment as MapViewController to draw markers and journeys and to change
 * maps. Location permission requests go through permissionDelegate, and the request code chooses
 * what happens after a grant or a denial.
 */
package custommap

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.toPublisher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.PermissionDelegate
import app.databinding.CustomMapFragmentBinding
import app.indoor.AccessibilityFocusHelper
import app.indoor.CustomLocation
import app.indoor.CustomMapViewState
import app.indoor.LoadState
import app.indoor.NavigationInstruction
import app.indoor.NavigationStage
import app.support.ValueResult
import app.support.visibilityChanges
import app.theme.ColorScheme
import com.google.android.material.snackbar.Snackbar
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIOptions
import com.zennetec.mobilesky.utils.HexColorUtils
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.UrlModel
import logging.Logger
import pub.devrel.easypermissions.EasyPermissions
import io.reactivex.rxjava3.core.Flowable
import app.reportui.DocumentFragment
import app.reportui.DocumentViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The fragment hosts the map view and is also the MapViewController passed into view model calls,
 * so the view models reach the map only through the overrides below.
 */
class CustomMapTemplateFragment: DocumentFragment(), EasyPermissions.PermissionCallbacks, CustomMapBottomSheetListener, MapViewController {

    /**
     * Assigned in onCreateView; every handler reaches its views through it, so none may run before
     * onCreateView.
     */
    private lateinit var binding: CustomMapFragmentBinding
    /**
     * Both view models are scoped to the parent fragment, so their state outlives this fragment's
     * view and is shared with anything else that asks the parent's store for the same classes.
     */
    private lateinit var parentViewModel: CustomMapViewModel
    private lateinit var viewModel: CustomMapTemplateViewModel

    @Inject
    lateinit var bottomSheetManager: MapBottomSheetController

    @Inject
    lateinit var customMapTemplateAdapter: CustomMapStepAdapter

    @Inject
    lateinit var customMapAccessibility: AccessibilityFocusHelper

    @Inject
    lateinit var themeColors: ColorScheme

    @Inject
    lateinit var permissionDelegate: PermissionDelegate

    companion object {

        val TAG: String = CustomMapTemplateFragment::class.java.simpleName

        /**
         * Every argument goes into the bundle under a fixed key, null values included; the params
         * list is wrapped into a single parcelable before it is stored.
         */
        fun newInstance(documentId: String?, params: List<ParamValue<*>>?, documentContext: String?, itemId: String?): Fragment {
            return CustomMapTemplateFragment().apply {
                val bundle = Bundle()
                bundle.putString("DOCUMENT_ID", documentId)
                bundle.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params))
                bundle.putString("ITEM_ID", itemId)
                bundle.putString("DOCUMENT_CONTEXT", documentContext)
                setCachedArguments(bundle)
            }
        }
    }

    /**
     * Returns the lateinit viewModel, so it is only valid after initViewModels has run; an earlier
     * call throws UninitializedPropertyAccessException.
     */
    override fun createViewModel(): DocumentViewModel {
        return viewModel
    }

    /**
     * requireParentFragment throws IllegalStateException when this fragment is not nested in
     * another fragment.
     */
    fun initViewModels() {
        parentViewModel = ViewModelProvider(
            requireParentFragment(),
            viewModelFactory
        ).get(CustomMapViewModel::class.java)
        viewModel = ViewModelProvider(
            requireParentFragment(),
            viewModelFactory
        ).get(CustomMapTemplateViewModel::class.java)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and added again on the next onCreateView; LiveData hands over its latest value on subscribe,
     * so these handlers can fire at once.
     */
    fun observeViewModels() {
        parentViewModel.getMpiVenueResponseLiveData().observe(viewLifecycleOwner) {
            onVenueLoaded(it)
        }

        parentViewModel.getLocationLiveData().observe(viewLifecycleOwner) {
            onCustomLocationChanged(it)
        }

        viewModel.getDirectionsResult().observe(viewLifecycleOwner) {
            onDirectionsEvent(it)
        }

        viewModel.getDirectionsState().observe(viewLifecycleOwner) {
            onDirectionsUpdated(it)
        }

        viewModel.getLoadStateLiveData().observe(viewLifecycleOwner) {
            onSheetReady(it)
        }

        viewModel.getMapViewState().observe(viewLifecycleOwner) {
            onModeChanged(it)
        }

        viewModel.getLocationResult().observe(viewLifecycleOwner) {
            onNavigationEvent(it)
        }

        viewModel.getErrorEvent().observe(viewLifecycleOwner) {
            onRouteError(it)
        }

        viewModel.getInstructionText().observe(viewLifecycleOwner) {
            onNextStepRequested(it)
        }

        parentViewModel.getCustomMapTemplateModelLiveData().observe(viewLifecycleOwner) {
            onCustomMapTemplateLoaded(it)
        }

        parentViewModel.getMapLiveData().observe(viewLifecycleOwner) {
            onMapLoaded(it)
        }

        parentViewModel.getSelectedNodeLiveData().observe(viewLifecycleOwner) {
            onNodeChanged(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CustomMapFragmentBinding.inflate(inflater, container, false)
        // The view models must exist before the observers and binding variables below read the
        // lateinit fields.
        initViewModels()
        observeViewModels()

        binding.setViewState(parentViewModel)
        binding.setMapState(viewModel)
        // Setting the lifecycle owner lets the layout's bound LiveData expressions refresh under
        // the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setItem(themeColors)

        hideLoadingView()

        setupBottomSheet()

        // currentLocation and separator both start the same location permission request with code
        // 5923.
        binding.currentLocation.setOnClickListener(::onCurrentLocationClicked)
        binding.separator.setOnClickListener(::onIndoorLocationClicked)
        binding.toolbarLayout.secondaryButton.setOnClickListener(::onGetDirectionsClicked)
        binding.logoView.setOnClickListener(::onBackClicked)
        binding.toolbarLayout.headerLayout.setOnClickListener(::onEditLocationClicked)
        binding.toolbarLayout.actionButton.setOnClickListener(::onViewStepsClicked)
        binding.toolbarLayout.primaryButton.setOnClickListener(::onStartDirectionsClicked)
        binding.secondaryButton.setOnClickListener(::onIncrementFloorClicked)
        binding.primaryButton.setOnClickListener(::onDecrementFloorClicked)
        binding.backButton.setOnClickListener(::onRecenterClicked)

        binding.mapView.listener = object: MPIMapViewListener {
            override fun onBlueDotPositionUpdate(update: MPIBlueDotPositionUpdate) {
                Logger.log("onBlueDotPositionUpdate")
                // The position goes into the cache first, so later reads of
                // getBlueDotCache().value, such as those in updateRoute and onDirectionsEvent, see
                // this update.
                parentViewModel.getBlueDotCache().onNext(update)
                val currentMap = parentViewModel.getMapLiveData().value
                val floorChanged = parentViewModel.isBlueDotPositionChanged()
                viewModel.onBlueDotUpdate(
                    this@CustomMapTemplateFragment,
                    update,
                    currentMap,
                    floorChanged,
                    parentViewModel.getSelectedPolygon()
                )
            }

            override fun onBlueDotStateChange(stateChange: MPIBlueDotStateChange) {
                Logger.log("onBlueDotStateChange")
            }
            override fun onBlueDotUpdated(blueDot: MPIBlueDot) {

                Logger.log("onBlueDotUpdated")
            }

            override fun onDataLoaded(data: MPIData) {
                // Blue dot tracking is turned on as soon as the venue data has loaded, before any
                // map is shown.
                enableBlueDot()
                Logger.log("onDataLoaded")
            }

            override fun onFirstMapLoaded() {
                Logger.log("onMapFirstLoaded")
                // Loading success is reported before the context check, so a detached fragment
                // still counts as loaded but draws no destination pin.
                viewModel.onLoadingSuccess()
                val polygon = parentViewModel.getSelectedPolygon()
                val customMapItem = parentViewModel.getCustomMapItem()
                val context = context ?: return
                viewModel.drawDestinationPin(
                    this@CustomMapTemplateFragment,
                    polygon,
                    context,
                    customMapItem?.pinColor,
                    themeColors
                )
                if (polygon != null) {
                    // Focus on the destination is posted 1000 ms later on the main thread; with no
                    // selected polygon no focus is made.
                    Handler(Looper.getMainLooper()).postDelayed({
                        Logger.log("Focusing on destination")
                        focusOn(MPIOptions.Focus(polygons = listOf(polygon)))
                    }, 1000)

                }
            }

            override fun onMapChanged(map: MPIMap) {
                // A map with an empty id counts as no map: the state goes back to idle and nothing
                // else runs.
                if (map.id.isEmpty()) {
                    parentViewModel.setMapState(LocationState.IdleState)
                    return
                }

                // The map view's current map is stored, not the argument; if the view has none,
                // the handler stops here.
                val currentMap = binding.mapView.currentMap ?: return
                parentViewModel.setMap(currentMap)

                Logger.log("onMapChanged")
                val state = viewModel.getMapViewState().value // Could be null
                // A null state also differs from DESTINATION_OVERVIEW, so the route is redrawn
                // whenever no overview is showing.
                if (state?.customMapMode != NavigationStage.DESTINATION_OVERVIEW) {
                    Logger.log("Zoom to show path")
                    viewModel.redrawRoute(this@CustomMapTemplateFragment)
                }
            }
            override fun onNothingClicked() {
                Logger.log("onNothingClicked")
            }
            override fun onPolygonClicked(polygon: MPINavigatable.MPIPolygon) {
                Logger.log("onPolygonClicked")

            }
            override fun onStateChanged(state: MPIState) {
                Logger.log("onStateChanged $state")

                // The SDK state goes to the view model, which can later send it back through
                // setBlueDotState.
                viewModel.setMapState(state)
            }
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Location updates run only while the fragment is resumed; onResume starts them again.
        parentViewModel.stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        parentViewModel.startLocationUpdates()
    }

    /**
     * Returns true for any input, so the filter below lets every visibility change through.
     */
    private fun alwaysAccept(b: Boolean): Boolean = true

    private fun onNextStepRequested(instruction: String?) {
        // Sends a single accessibility focus event for the next-step text.
        val view = binding.nextStep

        // The instruction text is not used; each new instruction subscribes again to nextStep's
        // visibility changes. Debounce waits for 200 ms of quiet: changes at 0, 100 and 250 ms
        // give one value at about 450 ms. retry resubscribes up to five times after an error, and
        // take(1) ends the stream after the first value.
        Flowable.fromPublisher(view.visibilityChanges())
            .debounce(200, TimeUnit.MILLISECONDS)
            .retry(5)
            .filter {
                alwaysAccept(it)
            }
            .take(1)
            .subscribe {
                sendNextStepAccessibilityEvent(it)
            }
    }

    /**
     * The visibility value is ignored; the focus event is always sent.
     */
    private fun sendNextStepAccessibilityEvent(b: Boolean) {
        binding.nextStep.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    private fun onCustomMapTemplateLoaded(customMapTemplateModel: CustomMapTemplateModel) {
        val context = this.context
        val parentFrame = binding.toolbarLayout.frameLayout
        val colors = themeColors
        // When rendering fails the map state returns to idle; when it succeeds, the first item of
        // the first group fills the toolbar, and empty groups or items leave it unchanged.
        if (!viewModel.renderCustomMap(context, parentFrame, colors, customMapTemplateModel)) {
            // Failed to show the custom map
            parentViewModel.setMapState(LocationState.IdleState)
        } else {
            // Show the first item of the custom map in the bottom sheet
            val item = customMapTemplateModel.groups.getOrNull(0)?.items?.getOrNull(0) ?: return
            binding.toolbarLayout.setTemplate(item)
        }
    }

    /**
     * Title and subtitle both get the map name; the mode can be null before any map view state has
     * been posted.
     */
    private fun onMapLoaded(map: MPIMap) {
        val name = map.name
        binding.titleView.text = name
        binding.subtitleView.text = name
        val mode = viewModel.getMapViewState().value?.customMapMode

        customMapAccessibility.applyAccessibility(
            mode,
            binding,
            name,
            getString(R.string.floor_navigation_content_description, name)
        )
    }

    /**
     * A chosen start node moves the view model to the route overview; a null node changes nothing.
     */
    private fun onNodeChanged(node: MPINavigatable.MPINode?) {
        // Nothing to do otherwise
        node ?: return

        viewModel.showRouteOverview()
    }

    override val identifier: String get() {
        return AnalyticsTracker2.ScreenType.CUSTOM_MAP.value
    }

    override fun setBlueDotState(state: MPIState) {
        binding.mapView.blueDotManager.setState(state)
    }

    /**
     * Returns the current map's id, or null when no map is shown.
     */
    override fun getLocationName(): String? = binding.mapView.currentMap?.id

    override fun getMap(): MPIMap? = binding.mapView.currentMap

    override fun highlightPolygon(polygon: MPINavigatable.MPIPolygon, color: String, alpha: Double) {
        binding.mapView.setPolygonColor(polygon, color, null, alpha)
    }

    /**
     * A grant for code 5923 leads to showUserLocation in onPermissionsGranted.
     */
    private fun onCurrentLocationClicked(view: View) {
        val rationale = getString(R.string.indoor_location_permission_rationale)
        permissionDelegate.requestPermissionsFromFragment(
            this,
            rationale,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            5923
        )
    }

    private fun onIndoorLocationClicked(view: View) {
        val rationale = getString(R.string.indoor_location_permission_rationale)
        permissionDelegate.requestPermissionsFromFragment(
            this,
            rationale,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            5923
        )
    }

    /**
     * With a location available the permission is asked with code 5924, whose grant requests a
     * location for directions; otherwise the user picks a start location by hand. The interaction
     * is tracked in both cases.
     */
    private fun onGetDirectionsClicked(view: View) {
        if (parentViewModel.getLocationAvailableLiveData().value == true) {
            val rationale = getString(R.string.indoor_location_permission_rationale)
            permissionDelegate.requestPermissionsFromFragment(
                this,
                rationale,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                5924
            )
        } else {
            openLocationSelection()
        }

        parentViewModel.trackMapInteraction()
    }

    /**
     * INVISIBLE keeps the pin's layout space, so the separator takes its place without moving
     * other views; stopNavigation reverses both changes.
     */
    fun hideCurrentLocationPin() {
        with(binding.currentLocation) {
            visibility = View.INVISIBLE
        }
        with(binding.separator) {
            visibility = View.VISIBLE
        }
    }

    override fun enableBlueDot() {
        binding.mapView.enableBlueDot(
            MPIOptions.BlueDot(
                smoothing = false,
                showBearing = true
            )
        )
    }

    override fun onBottomSheetStateChanged(state: BottomSheetState) {
        viewModel.setBottomSheetState(state)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results go to the delegate along with this fragment, which implements
        // EasyPermissions.PermissionCallbacks for the granted and denied callbacks below.
        permissionDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Refreshing is set for any granted code, not only the two handled here.
        parentViewModel.setRefreshing(true)

        if (requestCode == 5923) {
            Logger.log("location permission granted: show location on map")
            showUserLocation()
        }

        if (requestCode == 5924) {
            Logger.log("Location permissions granted: Updating bottom sheet buttons")
            // This should only happen as a result of the user clicking the Get Directions button.

            // Observe the next location available from the location source
            val locationPublisher = toPublisher(viewLifecycleOwner, parentViewModel.getLocationLiveData())
            viewModel.requestLocation(
                locationAction = LocationAction.GetDirections,
                locationPublisher,
                parentViewModel.getBlueDotCache(),
                this
            )
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // For code 5923 a dialog appears only when the permission is permanently denied; an
        // ordinary denial does nothing more.
        parentViewModel.setRefreshing(false)

        if (requestCode == 5923 &&
            permissionDelegate.isPermissionPermanentlyDenied(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )) {
            context?.let { parentViewModel.createPermissionDeniedDialog(this, it).show() }
        }

        if (requestCode == 5924) {
            Logger.log("location permission denied: show \"choose a start location\" screen")
            // For code 5924 the user always reaches location selection: through the dialog's
            // action when the permission is permanently denied, or at once otherwise.
            if (permissionDelegate.isPermissionPermanentlyDenied(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                context?.let {
                    parentViewModel.createPermissionDeniedDialog(this, it) {
                        openLocationSelection()
                    }.show()
                }
            } else {
                openLocationSelection()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For code 5925 the permission is checked again, and the user's location is shown only if
        // it is now held.
        if (requestCode == 5925) {
            if (permissionDelegate.hasPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
                showUserLocation()
            }
        }
    }

    override fun disableBlueDot() {
        binding.mapView.blueDotManager.disable()
    }

    override fun drawJourney(
        directions: MPIDirections,
        options: MPIOptions.Journey
    ) {
        binding.mapView.drawJourney(directions, options)
    }

    override fun clearJourney() {
        binding.mapView.clearJourney()
    }

    override fun createUrlModel(url: String?): UrlModel? = null
    override fun navigateToPolygon(
        destination: MPINavigatable.MPIPolygon,
        nearestNode: MPINavigatable.MPINode,
        scrollMapToRoute: Boolean
    ) {
        // A null directions result is dropped; otherwise the view model checks the directions
        // using the fragment's context.
        binding.mapView.getDirections(
            destination,
            nearestNode,
            scrollMapToRoute
        ) {
            it ?: return@getDirections
            viewModel.validateDirections(requireContext(), it)
        }
    }
    override fun onRedirect(url: String?, context: String?) {}
    override fun canHandleBack(): Boolean = false

    private fun startLocationTracking() {
        // The cached position can be null. After the zoom, the nearest node's map is compared with
        // the destination's map: equal maps restore the location pin, and different maps hide it.
        // With both null they count as equal, so the pin is restored.
        val position = parentViewModel.getBlueDotCache().value
        val selectedPolygon = parentViewModel.getSelectedPolygon()
        parentViewModel.zoomToNearestNode(this, position, selectedPolygon) {
            val newMap = position?.nearestNode?.map

            if (newMap == selectedPolygon?.map) {
                // We moved back to our home map
                stopNavigation()
            } else {
                // We're still off-map, hide current location pin
                hideCurrentLocationPin()
            }
        }
    }

    /**
     * Only the pin and separator visibility change here; any drawn journey stays on the map.
     */
    override fun stopNavigation() {
        binding.currentLocation.visibility = View.VISIBLE
        binding.separator.visibility = View.INVISIBLE
    }

    private fun showCurrentLocationError() {
        SnackbarBuilder.makeLongWithResId(R.string.current_location_error_snackbar)
            .setTextColorResource(R.color.alert_action_text)
            .setBackgroundResource(R.drawable.shape_alert_fail_background)
            .setPrimaryActionText(resources.getString(R.string.dismiss)) { snackbar ->
                onSnackbarDismissed(snackbar)
            }
            .setMaxLines(4)
            .setAbsoluteMargins(0, 0, 0, 0)
            .show(binding.mapContainer)
    }

    private fun onSnackbarDismissed(snackbar: Snackbar) {
        // Nothing to do here
    }

    /**
     * The destination marker is anchored at its top and its id is not kept, so dismissPins never
     * removes it.
     */
    override fun showDestinationPin(destination: MPINavigatable.MPINode, pinHtml: String) {
        binding.mapView.createMarker(
            destination,
            pinHtml,
            MPIOptions.Marker(anchor = MPIOptions.MARKER_ANCHOR.TOP)
        )
        Logger.log("Added Destination Pin Icon")
    }

    override fun updatePosition(position: MPIPosition) {
        binding.mapView.updatePosition(position)
    }

    private fun updateRoute(scrollMapToRoute: Boolean) {
        // The start node is the chosen node, else the nearest node of the latest blue dot; with
        // neither, the method returns before resetting the bottom sheet. With no selected polygon
        // only the bottom sheet reset runs.
        val selectedPolygon = parentViewModel.getSelectedPolygon()
        if (selectedPolygon != null) {
            val selectedNode = parentViewModel.getSelectedNodeLiveData().value
            val fromNode = selectedNode
                ?: parentViewModel.getLatestBlueDotPosition()?.nearestNode
                ?: return
            navigateToPolygon(selectedPolygon, fromNode, scrollMapToRoute)

            // navigateToPolygon delivers directions through its callback, so the directions read
            // here are whatever the state holds at this moment.
            val position = parentViewModel.getBlueDotCache().value
            val directionsState = viewModel.getDirectionsState().value
            viewModel.drawPathOnMap(
                this,
                position,
                selectedNode,
                directionsState?.directions
            )

            // A start pin is drawn only for a chosen node, never for a start taken from the blue
            // dot.
            if (selectedNode != null) {
                viewModel.drawStartLocation(this, selectedNode)
            }
        }
        bottomSheetManager.setToDefaultState(resources.configuration.orientation)
        bottomSheetManager.allowDragging = true
    }

    private fun openLocationSelection() {
        // Location selection is started only by moving the parent state to UnknownState; the
        // screen change happens wherever that state is observed.
        parentViewModel.setMapState(LocationState.UnknownState)
    }

    private fun showLocationErrorDialog() {
        val context = context ?: return

        val alertDialog = AlertDialog.Builder(context, R.style.LocationErrorDialog).create()
        alertDialog.setTitle(R.string.current_location_error_dialog_title)
        alertDialog.setMessage(context.getString(R.string.current_location_error_dialog_message))
        // The single positive button closes the dialog and opens location selection.
        alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                context.getString(R.string.current_location_error_action_message)) { dialog, which ->
            onLocationErrorDialogAction(dialog, which)
        }
        alertDialog.show()
    }

    private fun onLocationErrorDialogAction(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        openLocationSelection()
    }

    private fun showDirectionsError() {
        SnackbarBuilder.makeLongWithResId(R.string.get_directions_error)
                .setTextColorResource(R.color.alert_action_text)
                .setBackgroundResource(R.drawable.shape_alert_fail_background)
                .setPrimaryActionText(resources.getString(R.string.dismiss)) { snackbar -> onDirectionsSnackbarDismissed(snackbar) }
                .setMaxLines(4)
                .setAbsoluteMargins(0, 0, 0, 0)
                .show(binding.mapContainer)
    }

    private fun onDirectionsSnackbarDismissed(snackbar: Snackbar) {
        // Nothing to do here
    }

    private fun onBackClicked(v: View) {
        Logger.log("Back Button Clicked")
        // Tracking runs before the back press so the event is recorded while the fragment is still
        // attached.
        parentViewModel.trackMapShown()
        activity?.onBackPressed()
    }

    private fun onEditLocationClicked(v: View) {
        Logger.log("Edit Location Clicked")
        openLocationSelection()
    }

    private fun onViewStepsClicked(v: View) {
        Logger.log("View Steps Clicked")
        bottomSheetManager.expandOrCollapse(KeyboardAndScreenUtils.isKeyboardVisible(context))
    }

    private fun onStartDirectionsClicked(v: View) {
        Logger.log("Start Directions Clicked")
        val state = viewModel.getMapViewState().value
        // Dismissal is tracked unless navigation has already started; the route overview is
        // toggled either way.
        if (state?.customMapMode != NavigationStage.NAVIGATION_STARTED) {
            parentViewModel.trackMapDismissed()
        }
        binding.mapView.let { viewModel.toggleRouteOverview(it) }
    }

    private fun onIncrementFloorClicked(v: View) {
        Logger.log("Increment Floor Clicked")
        moveFloor(true)
    }

    private fun onDecrementFloorClicked(v: View) {
        Logger.log("Decrement Floor Clicked")
        moveFloor(false)
    }

    private fun onRecenterClicked(v: View) {
        // The accessibility flag set here reaches updateRoute through updateMapMode as its
        // scrollMapToRoute argument.
        viewModel.toggleAccessibility()
    }

    private fun updateMapMode(mapMode: CustomMapViewState?) {
        val context = this.context
        val orientation = context?.resources?.configuration?.orientation
        // Waits for the bottom sheet layout with the current orientation; with no context the
        // orientation is null.
        bottomSheetManager.awaitLayout(orientation)

        Logger.log("Mode updated: $mapMode")
        val mode = mapMode?.customMapMode
        when (mode) {
            NavigationStage.DESTINATION_OVERVIEW -> {
                val selectedPolygon = parentViewModel.getSelectedPolygon()
                if (selectedPolygon != null) {
                    setMap(selectedPolygon.map) {
                        focusOn(MPIOptions.Focus(polygons = listOf(selectedPolygon)))
                    }
                }
            }

            NavigationStage.ROUTE_OVERVIEW -> {
                // The non-null assertion holds: mode equals ROUTE_OVERVIEW only when mapMode
                // itself is non-null.
                updateRoute(mapMode!!.accessibility)
            }

            NavigationStage.NAVIGATION_STARTED -> {
                updateRoute(mapMode!!.accessibility)
                bottomSheetManager.collapseBottomSheet()
            }

            else -> Unit // NO-OP
        }

        val mapName = parentViewModel.getMapName()
        // The content description is null when the parent has no map name.
        val contentDescription =
            mapName?.let { getString(R.string.floor_navigation_content_description, it) }

        customMapAccessibility.applyAccessibility(
            mode,
            binding,
            parentViewModel.getMapName(),
            contentDescription
        )
    }


    private fun showUserLocation() {
        // A visible location pin means the user is not being tracked off the destination's map, so
        // a fresh current location is requested; otherwise the destination is highlighted again.
        if (binding.currentLocation.visibility == View.VISIBLE) {
            // Observe the next location available from the location source
            val locationPublisher = toPublisher(viewLifecycleOwner, parentViewModel.getLocationLiveData())
            viewModel.requestLocation(
                locationAction = LocationAction.CurrentLocation,
                publisher = locationPublisher,
                parentViewModel.getBlueDotCache(),
                mapViewController = this
            )
        } else {
            viewModel.highlightDestination(this, parentViewModel.getSelectedPolygon())
        }
    }

    private fun moveFloor(forward: Boolean) {
        val currentMap = binding.mapView.currentMap ?: return

        val directionsState = viewModel.getDirectionsState().value
        // With no directions the list is empty and indexOf gives -1, so nothing happens. Example
        // with path maps [A, B, C] and current B: forward shows C and backward shows A. From C,
        // forward gives index 3, which is not below the size 3, so the map stays.
        val maps = directionsState?.currentPathMaps ?: listOf()
        val currentIndex = maps.indexOf(currentMap)
        if (currentIndex == -1) {
            // Out of range
            return
        }

        val nextIndex = if (forward) currentIndex + 1 else currentIndex - 1
        if (nextIndex < 0 || nextIndex >= maps.size) {
            // Out of range
            return
        }
        setMap(maps[nextIndex].id)
    }

    private fun hideLoadingView() {
        // Without a context the spinner is left as it is.
        this.context ?: return
        binding.floorSpinner.visibility = View.GONE
    }

    private fun setupBottomSheet() {
        binding.toolbarLayout.itemsList.layoutManager = LinearLayoutManager(context)
        binding.toolbarLayout.itemsList.adapter = customMapTemplateAdapter
        // Nested scrolling lets the step list scroll inside the bottom sheet.
        binding.toolbarLayout.itemsList.isNestedScrollingEnabled = true
    }

    private fun onVenueLoaded(response: MPIVenueResponse) {
        // An empty venue response is only logged. With no selected polygon nothing is shown;
        // otherwise the venue opens on that polygon's map over the gray background with its alpha
        // removed.
        if (response.data.isEmpty()) {
            Logger.d("MPIVenueResponse data is empty - cannot show venue")
        } else {
            val polygon = parentViewModel.getSelectedPolygon() ?: return
            viewModel.onLoadingStarted()
            val backgroundColor = HexColorUtils.stripAlpha(
                requireContext().resources?.getString(R.color.bg_gray_light)
            )
            binding.mapView.showVenue(
                response,
                MPIOptions.ShowVenue(polygon.map, false, backgroundColor)
            ) {
                // The callback logs the error message, if any, and returns the map state to idle.
                Logger.d(it?.errorMessage)
                parentViewModel.setMapState(LocationState.IdleState)
            }
        }
    }

    private fun onCustomLocationChanged(customLocation: CustomLocation) {
        Logger.i(customLocation.toString())
        viewModel.updateCustomLocation(this@CustomMapTemplateFragment, customLocation)
    }

    private fun onDirectionsEvent(event: ValueResult<*>) {
        when (event) {
            is ValueResult.Success<*> -> {
                // The success value is cast to MPIDirections; a value of another type throws
                // ClassCastException.
                val directions = event.value as MPIDirections
                val blueDotPosition = parentViewModel.getBlueDotCache().value
                val selectedNode = parentViewModel.getSelectedNodeLiveData().value
                val currentMap = parentViewModel.getMapLiveData().value
                viewModel.setDirections(directions, this@CustomMapTemplateFragment, blueDotPosition, selectedNode, currentMap)
            }
            is ValueResult.Failure<*> -> {
                showDirectionsError()
            }
        }
    }

    private fun onDirectionsUpdated(directionsState: CustomMapDirections) {
        // An empty path map list skips both the step list and the journey.
        if (directionsState.currentPathMaps.isEmpty()) {
            return // Nothing to do
        }

        directionsState.directions?.let { directions ->
            val instructions = directions.instructions.map {
                NavigationInstruction.createInstruction(
                    resources = requireContext().resources,
                    instruction = it,
                    currentPathMaps = directionsState.currentPathMaps
                )
            }

            customMapTemplateAdapter.submitList(instructions)

            val oldDirections = directionsState.previousDirections
            // The journey is redrawn only when the path differs from the previous one; with no
            // previous directions it is always drawn.
            if (oldDirections?.path != directions.path) {
                viewModel.drawJourney(this, directions, themeColors, requireContext())
            }
        }
    }

    private fun onSheetReady(loadState: LoadState) {
        // Only a successful load sets up the bottom sheet and applies the current mode; other load
        // states are ignored.
        if (loadState == LoadState.SUCCESS) {
            bottomSheetManager.setup(context, binding.toolbarLayout, this)
            binding.toolbarLayout.lifecycleOwner = viewLifecycleOwner
            val mode = viewModel.getMapViewState().value
            updateMapMode(mode)
        }
    }

    private fun onModeChanged(mode: CustomMapViewState?) {
        updateMapMode(mode)
    }

    private fun onNavigationEvent(event: ValueResult<*>) {
        when (event) {
            is ValueResult.Success<*> -> {
                // A located user starts tracking; a failure shows the location error snackbar.
                startLocationTracking()
            }
            is ValueResult.Failure<*> -> {
                showCurrentLocationError()
            }
        }
    }

    private fun onRouteError(error: Throwable) {
        showLocationErrorDialog()
    }

    override fun dismissPins() {
        // Only the start marker whose id showStartPin stored is removed; the destination marker is
        // kept.
        viewModel.getMapId()?.let {
            binding.mapView.removeMarker(it)
            Logger.log("Removed Grey Dot Pin Icon $it")
        }
    }

    override fun showStartPin(startLocation: MPINavigatable.MPINode, pinHtml: String) {
        val id = binding.mapView.createMarker(
            startLocation,
            pinHtml,
            MPIOptions.Marker(anchor = MPIOptions.MARKER_ANCHOR.CENTER)
        )
        // The marker id is stored so dismissPins can later remove this start pin.
        viewModel.setMapId(id)
        Logger.log("Added Grey Dot Pin Icon $id")
    }

    override fun setMap(map: String, callback: ((String?) -> Unit)?) {
        // The optional callback receives a string from the map view once the map change completes.
        binding.mapView.setMap(map, callback)
    }

    override fun focusOn(mpiFocus: MPIOptions.Focus) {
        binding.mapView.focusOn(mpiFocus)
    }
}
