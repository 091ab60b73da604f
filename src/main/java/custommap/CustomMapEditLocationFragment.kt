/*
 * Hosts a venue map on which the user picks or changes a start location by tapping the map,
 * switches floors from a list, or requests fine-location permission to jump to the nearest node.
 * onCreateView wires everything in order: it inflates the binding, gets the view models, starts
 * the observers, the recycler, the touch handling and accessibility, then loads the venue already
 * held by the parent's view model. Map-view callbacks push loaded data and the current map into
 * the edit view model, whose LiveData rebuilds the floor list. A tap resolves to the nearest node,
 * which is stored, pinned and focused, and the confirm buttons write a LocatedState back to the
 * parent's view model. The MapViewController overrides let view-model code drive this map view.
 */
package custommap

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.PermissionDelegate
import app.databinding.FragmentCustomMapEditLocationBinding
import app.theme.ColorScheme
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.web.MPIOptions
import com.zennetec.mobilesky.utils.HexColorUtils
import com.zennetec.requestor.mam.blackberry.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import logging.Logger
import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as three callback targets at once: view models drive the map through MapViewController, the
 * floor adapter reports row taps through FloorSelectListener, and the permission delegate reports
 * results through PermissionCallbacks.
 */
class CustomMapEditLocationFragment : DaggerFragment(), MapViewController,
    FloorSwitcherAdapter.FloorSelectListener, EasyPermissions.PermissionCallbacks {

    companion object {
        val TAG = CustomMapEditLocationFragment::class.java.simpleName
        fun createFragment(): Fragment {
            return CustomMapEditLocationFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var themeColors: ColorScheme

    @Inject
    lateinit var permissionHelper: PermissionDelegate

    private lateinit var binding: FragmentCustomMapEditLocationBinding
    /**
     * Scoped to the parent fragment, so it outlives this fragment and carries the venue response,
     * the selected node and location updates shared with the parent.
     */
    private lateinit var customMapParentFragmentViewModel: CustomMapViewModel
    /**
     * Scoped to this fragment; holds the edit mode, the current floor, the loaded data, the node
     * picked here and the id of the pin marker.
     */
    private lateinit var customMapEditLocationViewModel: CustomMapEditLocationViewModel
    /**
     * Stays null until setupTouchListeners runs; onTouch checks for null before using it.
     */
    private var gestureDetector: GestureDetector? = null
    @Inject
    lateinit var floorSwitcherAdapter: FloorSwitcherAdapter

    /**
     * Sorts the floors by ascending elevation and marks only the one whose id equals the current
     * map's id, e.g. elevations 2, 0, 1 become 0, 1, 2. If no id matches, no row is selected.
     */
    private fun buildFloorItems(
        data: MPIData,
        map: MPIMap
    ): List<FloorSwitcherItem> = mutableListOf<FloorSwitcherItem>().apply {
        data.maps.sortedWith(compareBy { it.elevation }).forEach {
            add(FloorSwitcherItem(it, isSelected = map.id == it.id))
        }
    }

    private fun setupRecycler() {
        binding.floorRecycler.layoutManager = LinearLayoutManager(context)
        binding.floorRecycler.adapter = floorSwitcherAdapter
        // Without this listener, floor row taps would never reach onFloorSelected.
        floorSwitcherAdapter.setListener(this)
    }

    private fun initViewModels() {
        // requireParentFragment throws if this fragment is not nested in another fragment, so it
        // must be added as a child fragment.
        customMapParentFragmentViewModel =
            ViewModelProvider(requireParentFragment(), viewModelFactory)
                .get(CustomMapViewModel::class.java)
        customMapEditLocationViewModel =
            ViewModelProvider(this, viewModelFactory).get(CustomMapEditLocationViewModel::class.java)
    }

    private fun observeViewModels() {
        customMapEditLocationViewModel.getEditMode().observe(viewLifecycleOwner, { editMode ->
            animatePanel(editMode)
        })
        // A map change that arrives before onDataLoaded has stored the data is dropped, so the
        // list is built only once both the map and the data exist.
        customMapEditLocationViewModel.getMap().observe(viewLifecycleOwner, { map ->
            val mpiData = customMapEditLocationViewModel.getMpiData() ?: return@observe
            floorSwitcherAdapter.submitList(buildFloorItems(mpiData, map))
        })

        // Indoor location updates are fed straight into the map view
        customMapParentFragmentViewModel.getLocationLiveData().observe(viewLifecycleOwner, { location ->
            Logger.i(location.toString())
            // Each location's latitude, longitude and floor go into an MPIPosition; the remaining
            // arguments are fixed literals passed unchanged.
            binding.editLocationMapView.updatePosition(
                MPIPosition(
                    25.0,
                    MPIPosition.MPICoordinates(
                        location.latitude,
                        location.longitude,
                        3.0,
                        location.floor
                    ),
                    "SUCCESS",
                    null
                )
            )
        })
    }

    private fun setupAccessibility() {
        // Sets the focus order edit node button, then pin toggle, then location button, then map
        // view, and hides the map view and everything inside it from accessibility services.
        binding.pinToggleButton.accessibilityTraversalAfter = binding.nodeButtons.editNodeButton.id
        binding.locationButton.accessibilityTraversalAfter = binding.pinToggleButton.id
        binding.editLocationMapView.accessibilityTraversalAfter = binding.locationButton.id
        binding.editLocationMapView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListeners() {
        // onSingleTapConfirmed fires only once a tap cannot be part of a double tap, so double-tap
        // gestures on the map do not select a node.
        gestureDetector = GestureDetector(context, object :
            GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                val xCoordinate = event.x.toInt()
                val yCoordinate = event.y.toInt()
                Logger.d("onSingleTapConfirmed (xCoordinate: $xCoordinate, yCoordinate: $yCoordinate")
                // The lookup is asynchronous; a null node means nothing was found near the tap and
                // the tap is ignored.
                binding.editLocationMapView.getNearestNodeByScreenCoordinates(xCoordinate, yCoordinate){ node ->
                    if(node != null) {
                        // The pin is shown before the node is stored, and the camera then focuses
                        // on that node alone.
                        customMapEditLocationViewModel.showStartLocation(this@CustomMapEditLocationFragment, node)
                        customMapEditLocationViewModel.setSelectedNode(node)
                        customMapEditLocationViewModel.setVisibleData(true)
                        focusOn(MPIOptions.Focus(listOf(node)))
                    }
                }
                return false
            }
        })
        binding.editLocationMapView.setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Every event goes to the detector, and false is returned in all cases, so the map
                // view still receives the touches for its own panning and zooming.
                gestureDetector?.let { detector ->
                    event?.let {
                        detector.onTouchEvent(it)
                        return false
                    }
                }
                return false
            }
        })
    }

    /**
     * True slides the panel in from the bottom and false slides it out; the panel is made visible
     * before the enter animation starts.
     */
    private fun animatePanel(editMode: Boolean) {
        if (editMode) {
            binding.panel.visibility = View.VISIBLE
            val slideUp: Animation =
                AnimationUtils.loadAnimation(context, R.anim.enter_from_bottom)
            binding.panel.startAnimation(slideUp)
        } else {
            val slideDown: Animation =
                AnimationUtils.loadAnimation(context, R.anim.exit_to_bottom)
            binding.panel.startAnimation(slideDown)
            binding.panel.visibility = View.GONE
        }
    }

    /**
     * Takes the last blue-dot position held by the parent's view model and asks it to zoom to the
     * nearest node inside the selected polygon.
     */
    private fun enableCurrentLocation() {
        val update = customMapParentFragmentViewModel.getLatestBlueDotPosition()
        customMapParentFragmentViewModel.zoomToNearestNode(this@CustomMapEditLocationFragment, update,
            customMapParentFragmentViewModel.getSelectedPolygon())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomMapEditLocationBinding.inflate(inflater, container, false)
        // Must run before the observers and the binding assignments, because both read lateinit
        // view model fields that would otherwise throw.
        initViewModels()
        observeViewModels()
        setupRecycler()

        setupTouchListeners()
        setupAccessibility()
        // Needed so LiveData used in the layout's binding expressions is observed and refreshes
        // the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.themeColors = themeColors
        binding.parentViewModel = customMapParentFragmentViewModel
        binding.editLocationViewModel = customMapEditLocationViewModel

        // Reads the parent's current values once instead of observing them; if the venue response
        // is null at this point, no venue is loaded on this map view.
        val mpiMap = customMapParentFragmentViewModel.getMapLiveData().value
        val mapId = mpiMap?.id
        val mpiVenueResponse = customMapParentFragmentViewModel.getMpiVenueResponseLiveData().value
        if (mpiVenueResponse != null) {
            // Starts the loading state that onFirstMapLoaded ends with onLoadSucceeded.
            customMapEditLocationViewModel.onLoadStarted()
            // Opens the venue on the parent's current map id, which is null when no map is set,
            // labels all locations, and uses the light gray color resource without its alpha as
            // the background.
            binding.editLocationMapView.showVenue(
                mpiVenueResponse, MPIOptions.ShowVenue(
                    mapId,
                    labelAllLocationsOnInit = true,
                    backgroundColor = HexColorUtils.stripAlpha(requireContext().resources?.getString(R.color.bg_gray_light))
                )
            )
        }
        // Confirms the node already selected in the parent's view model; the value may be null and
        // is passed to LocatedState as is.
        binding.nodeButtons.startNodeButton.setOnClickListener {
            val selectedNode = customMapParentFragmentViewModel.getSelectedNodeLiveData().value
            customMapParentFragmentViewModel.setMapState(LocationState.LocatedState(selectedNode))
        }
        // Confirms the node tapped on this map rather than the parent's selection.
        binding.nodeButtons.editNodeButton.setOnClickListener {
            val selectedNode = customMapEditLocationViewModel.getSelectedNode().value
            customMapParentFragmentViewModel.setMapState(LocationState.LocatedState(selectedNode))
        }
        binding.pinToggleButton.setOnClickListener {
            customMapEditLocationViewModel.setEditMode(true)
        }
        binding.locationButton.setOnClickListener {
            val rationale = getString(R.string.indoor_location_permission_rationale)
            // The request code 5923 must match the checks in onPermissionsGranted and
            // onPermissionsDenied.
            permissionHelper.requestPermissionsFromFragment(
                this,
                rationale,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                5923
            )
        }
        // Only onMapChanged, onDataLoaded and onFirstMapLoaded act; all other callbacks are empty.
        binding.editLocationMapView.listener = object : MPIMapViewListener {
            override fun onStateChanged(state: MPIState) {}
            override fun onBlueDotStateChange(stateChange: MPIBlueDotStateChange) {}
            override fun onMapChanged(map: MPIMap) {
                // Reads the view's current map instead of using the callback argument, and does
                // nothing if that is null.
                val currentMap = binding.editLocationMapView.currentMap ?: return
                customMapEditLocationViewModel.setMap(currentMap)
            }
            override fun onPolygonClicked(polygon: MPINavigatable.MPIPolygon) {}
            override fun onNothingClicked() {}
            override fun onDataLoaded(data: MPIData) {
                customMapEditLocationViewModel.setMpiData(data)
            }
            override fun onBlueDotPositionUpdate(update: MPIBlueDotPositionUpdate) {}
            override fun onBlueDotUpdated(blueDot: MPIBlueDot) {}
            override fun onFirstMapLoaded() {
                customMapEditLocationViewModel.onLoadSucceeded()
                // Loading is marked as succeeded even when the parent has no selected node; the
                // pin and focus are then skipped.
                val selectedNode = customMapParentFragmentViewModel.getSelectedNodeLiveData().value ?: return
                customMapEditLocationViewModel.showStartLocation(this@CustomMapEditLocationFragment, selectedNode)
                focusOn(MPIOptions.Focus(listOf(selectedNode)))
            }
        }
        return binding.root
    }

    /**
     * Switches the view to the tapped floor, stores that map so the observer rebuilds the list
     * with the new selection, and leaves edit mode, which slides the panel out.
     */
    override fun onFloorSelected(item: FloorSwitcherItem, position: Int) {
        Logger.d("onFloorSwitcherItemSelected, item: $item, position: $position")
        setMap(item.mpiMap.id)
        customMapEditLocationViewModel.setMap(item.mpiMap)
        customMapEditLocationViewModel.setEditMode(false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Hands the raw platform result to the delegate, with this fragment as the target for the
        // granted and denied callbacks.
        permissionHelper.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Refreshing is turned on for any granted request, before the request code is checked.
        customMapParentFragmentViewModel.setRefreshing(true)
        if (requestCode == 5923) {
            Logger.d("Location permission granted: show current location on edit map")
            enableCurrentLocation()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        customMapParentFragmentViewModel.setRefreshing(false)
        // A normal denial only clears refreshing; the dialog appears only when location permission
        // is permanently denied and the fragment still has a context.
        if (requestCode == 5923
            && permissionHelper.isPermissionPermanentlyDenied(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            context?.let {
                customMapParentFragmentViewModel.createPermissionDeniedDialog(this,
                    it
                )
            }
                ?.show()
        }
    }

    override fun enableBlueDot() {
        binding.editLocationMapView.enableBlueDot(MPIOptions.BlueDot(null, false, true))
    }

    override fun disableBlueDot() {
        binding.editLocationMapView.blueDotManager.disable()
    }

    override fun setBlueDotState(state: MPIState) {
        binding.editLocationMapView.blueDotManager.state = state
    }

    override fun getMap(): MPIMap? {
        return binding.editLocationMapView.currentMap
    }

    override fun showStartPin(startLocation: MPINavigatable.MPINode, pinHtml: String) {
        // Anchors the marker at its top and stores the marker id in the view model as the label,
        // so reset can remove this pin later.
        val pinInfo = binding.editLocationMapView.createMarker(
            startLocation,
            pinHtml,
            MPIOptions.Marker(
                anchor = MPIOptions.MARKER_ANCHOR.TOP
            )
        )
        customMapEditLocationViewModel.setLabel(pinInfo)
        Logger.d("Added Edit Start Location Pin Icon $pinInfo")
    }

    override fun reset() {
        // Removes only the marker whose id is stored; the stored label itself is left unchanged
        // here.
        customMapEditLocationViewModel.getLabel()?.let { label ->
            binding.editLocationMapView.removeMarker(label)
            Logger.d("Removed Edit Start Location Pin Icon $label")
        }
    }

    override fun stopNavigation() {
        // Only makes the location button visible again; no other state changes.
        binding.locationButton.visibility = View.VISIBLE
    }

    override fun focusOn(mpiFocus: MPIOptions.Focus) {
        binding.editLocationMapView.focusOn(mpiFocus)
    }

    override fun getLocationName(): String? {
        // Returns the current map's id, or null when no map is shown.
        return binding.editLocationMapView.currentMap?.id
    }

    override fun setMap(map: String, callback: ((String?) -> Unit)?) {
        // The callback, when given, receives the String? that the map view returns for the map
        // change.
        binding.editLocationMapView.setMap(map, callback)
    }
}
