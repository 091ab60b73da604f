/*
 * Holds the edit-location map screen's state: visibility, load state, selected node, edit mode and
 * the current map are kept as LiveData, while mpiData and label are plain fields. The load
 * callbacks set the state and start or stop the post-load performance trace. setMap drives the
 * derived floor title. showStartLocation draws the start pin through a passed-in MapViewController
 * without touching any stored state.
 */
package custommap

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.indoor.LoadState
import app.indoor.PerformanceTraceTracker
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.zennetec.requestor.mam.blackberry.R
import logging.Logger

/**
 * Resources formats the floor title, the icon factory supplies the start pin's HTML, and the
 * tracker receives the post-load trace calls.
 */
internal class CustomMapEditLocationViewModel(
    private val resources: Resources,
    private val customMapIconFactory: CustomMapIconFactory,
    private val customMapPerformanceTracker: PerformanceTraceTracker
) : ViewModel() {

    /**
     * Each LiveData is exposed read-only through a cast of its mutable backing field.
     */
    private val visibleData = MutableLiveData(false)
    private val visible = visibleData as LiveData<Boolean>

    /**
     * State starts at LOADING, so observers see loading before onLoadStarted or onLoadSucceeded is
     * called.
     */
    private val stateData = MutableLiveData(LoadState.LOADING)
    private val state = stateData as LiveData<LoadState>

    /**
     * Starts null; setSelectedNode takes only non-null nodes, so nothing in this class sets it
     * back to null.
     */
    private val selectedNodeData = MutableLiveData<MPINavigatable.MPINode?>(null)
    private val selectedNode = selectedNodeData as LiveData<MPINavigatable.MPINode?>

    private val editModeData = MutableLiveData(false)
    private val editMode = editModeData as LiveData<Boolean>

    /**
     * mpiData and label are plain fields, not observable; readers see them only when they ask.
     */
    private var mpiData: MPIData? = null

    private var label: String? = null

    /**
     * Has no initial value, so getMap and getMapTitle emit nothing until the first setMap lands.
     */
    private val mapData = MutableLiveData<MPIMap>()
    private val editLocationCurrentMap = mapData as LiveData<MPIMap>
    /**
     * Recomputed on every map change, formatting the floor name into the floor switcher
     * description string.
     */
    private val mapTitle = Transformations.map(editLocationCurrentMap) { floorMap ->
        resources.getString(R.string.floor_switcher_button_content_description, floorMap.name)
    }

    /**
     * postValue is used throughout, so these setters may be called off the main thread; the value
     * lands later, and only the last of several quick posts is delivered.
     */
    fun setVisibleData(isVisible: Boolean) {
        visibleData.postValue(isVisible)
    }

    /**
     * onLoadStarted stops the trace and onLoadSucceeded starts it, so a trace covers the time from
     * a successful load until the next load begins.
     */
    fun onLoadSucceeded() {
        stateData.postValue(LoadState.SUCCESS)
        // The performance trace starts when loading succeeds.
        customMapPerformanceTracker.startPostLoadTrace()
    }

    fun onLoadStarted() {
        stateData.postValue(LoadState.LOADING)
        // Starting a new load stops the performance trace.
        customMapPerformanceTracker.stopPostLoadTrace()
    }

    fun showStartLocation(
        mapViewController: MapViewController,
        node: MPINavigatable.MPINode?
    ) {
        // A null node leaves the map untouched, including any pins already shown.
        if (node == null) {
            Logger.debug("Start Location is null - skipping add edit location pin icon")
            return
        }
        // The map is reset before the pin is drawn, so only this start pin remains from this call.
        mapViewController.reset()
        mapViewController.showStartPin(node, customMapIconFactory.getDefaultPinHtml())
    }

    fun setSelectedNode(mpiNode: MPINavigatable.MPINode) {
        selectedNodeData.postValue(mpiNode)
    }

    fun getMap(): LiveData<MPIMap> {
        return editLocationCurrentMap
    }

    fun getState(): LiveData<LoadState> {
        return state
    }

    fun getLabel(): String? {
        return label
    }

    fun getMapTitle(): LiveData<String> {
        return mapTitle
    }

    fun getEditMode(): LiveData<Boolean> {
        return editMode
    }

    fun getMpiData(): MPIData? {
        return mpiData
    }

    fun getSelectedNode(): LiveData<MPINavigatable.MPINode?> {
        return selectedNode
    }

    fun getVisible(): LiveData<Boolean> {
        return visible
    }

    /**
     * Plain assignment on the calling thread, unlike the LiveData setters. No observer is
     * notified, and the value is read back only through getMpiData.
     */
    fun setMpiData(mpiData: MPIData) {
        this.mpiData = mpiData
    }

    /**
     * While getMapTitle is observed, each delivered map also yields a new title; for example, a
     * map whose name is Level 2 gives the floor description formatted with Level 2.
     */
    fun setMap(map: MPIMap) {
        mapData.postValue(map)
    }

    fun setLabel(label: String?) {
        this.label = label
    }

    fun setEditMode(isEditMode: Boolean) {
        editModeData.postValue(isEditMode)
    }
}
