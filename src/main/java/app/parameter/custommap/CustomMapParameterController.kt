/*
 * Connects a custom map parameter screen to its view models: it builds the map views, starts the
 * map load, and keeps the carousel, the selected-items list and the floor switcher in step with
 * CustomMapViewModel LiveData. Data goes from LiveData observers into the adapters. User actions
 * go back into the map view model and into ParameterViewModel: item taps, floor picks, carousel
 * scroll settles and button clicks. There, selections are written as the custom map result and
 * pending input value and then saved. One CustomMapViews object, created in init, is shared by
 * every setup step and listener. Wiring happens only in init, in a fixed order: observers, map
 * load, lists, then touch handlers.
 */
package app.parameter.custommap

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselSnapHelper
import app.chart.ReferenceListItem
import app.databinding.CustomMapParameterBinding
import app.databinding.ParameterCustomMapTemplateBinding
import app.indoor.LoadState
import logging.Logger
import app.support.LogDispatcher
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIOptions
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.HexColorUtils
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

/**
 * Listens to scroll events on one list, to item taps from both list adapters, and to floor picks
 * from the floor switcher, routing each into the view models.
 */
class CustomMapParameterController(
    binding: CustomMapParameterBinding?,
    templateBinding: ParameterCustomMapTemplateBinding?,
    private val parameterCustomMapViewModel: CustomMapViewModel,
    private val parameterViewModel: ParameterViewModel,
    private val parameterCustomMapCarouselAdapter: CarouselAdapter,
    private val selectedItemsAdapter: CustomMapSelectionAdapter,
    private val floorSwitcherAdapter: FloorSwitcherAdapter,
    private val input: Input?,
    private val lifecycleOwner: LifecycleOwner?,
    mapViewListenerFactory: MapViewListenerFactory,
    customMapViewManagerFactory: CustomMapViewFactory,
) : RecyclerView.OnScrollListener(),
    CarouselListener,
    FloorSwitcherAdapter.FloorSwitcherListener {

    /**
     * Created once in init; every use goes through a safe call, so a null result from the factory
     * skips each map-view step while the view model calls around it still run.
     */
    private var mapViewManager: CustomMapViews?
    private var lastFirstVisiblePosition: Int = RecyclerView.NO_POSITION
    /**
     * Assigned only in setupTouchAndClicks, which runs only when the page check in init passes.
     */
    private lateinit var gestureDetector: GestureDetector

    init {
        Logger.info("Init ParameterCustomMapViewModel")
        mapViewManager = customMapViewManagerFactory.createCustomMapViews(
            binding,
            templateBinding,
            mapViewListenerFactory.createListener(parameterCustomMapViewModel)
        )
        // The view model gets the map views before any loading starts, so its later highlight,
        // zoom and visibility calls have views to act on.
        parameterCustomMapViewModel.setViewManager(mapViewManager)

        val page = input?.let {
            parameterViewModel.parameterTemplateLive.value?.getPageFromInput(it)
        }

        // Setup runs only when the view model's page id is the id of the page that holds this input.
        // Otherwise the controller builds its map views but attaches no observers, no adapters and
        // no listeners. A null input or page matches only a null page id.
        if (parameterViewModel.getPageId() == page?.id) {
            // Observers are attached before submitParameters posts the loading state and starts
            // the map load.
            observeLiveData()
            submitParameters()
            setupCarousel()
            setupSelectedItemsView()
            setupFloorSwitcherView()
            setupTouchAndClicks()
        }
    }

    private fun observeLiveData() {
        // All observers need a non-null lifecycle owner; with a null owner none attach, although
        // the map load and list setup still run.
        lifecycleOwner?.let { lifecycleOwner ->
            parameterCustomMapViewModel.mapAvailability.observe(lifecycleOwner) { mapAvailable ->
                if (mapAvailable == true) {
                    // The venue is shown only when availability turns true and a venue response is
                    // already stored; a null response does nothing.
                    parameterCustomMapViewModel.venueResponse.value?.let { showVenue(it) }
                }
            }
            parameterCustomMapViewModel.selectedItems.observe(lifecycleOwner) { venueItems ->
                if (venueItems.isEmpty()) {
                    // An empty list posts the no-spaces state and leaves the carousel adapter
                    // holding its previous list.
                    return@observe parameterCustomMapViewModel.postNoSpacesAvailable()
                }
                parameterCustomMapCarouselAdapter.submitList(venueItems)
            }
            parameterCustomMapViewModel.selectedCustomMapCarouselItems.observe(lifecycleOwner) { items ->
                selectedItemsAdapter.submitList(items)
                // Turns the selected entries into template items, skipping entries without one,
                // and saves them as both the custom map result and the pending input value. For
                // example, three entries with one null templateItem write two items; a null list
                // writes an empty one.
                input?.let {
                    val selectedTemplateItems = ArrayList<CustomMapTemplateItem>()
                    items?.forEach { mapItem ->
                        val templateItem = mapItem.templateItem ?: return@forEach
                        selectedTemplateItems.add(templateItem)
                    }
                    parameterViewModel.setCustomMapResult(Pair(it, selectedTemplateItems))
                    parameterViewModel.setPendingInputValue(parameterCustomMapViewModel.toReferenceSelections(selectedTemplateItems))
                    parameterViewModel.saveCurrentInput()
                }
            }
            parameterCustomMapViewModel.mapStatus.observe(lifecycleOwner) { status ->
                if (status == LoadState.SUCCESS) {
                    mapViewManager?.takeIf { it.isAccessibilityEnabled() }?.let {
                        // The carousel is shown and the first item selected 500 ms after the map
                        // reports SUCCESS, and only when accessibility is enabled. The posted callback
                        // is never cancelled, so it can still run after the owner is gone.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { parameterCustomMapViewModel.showCarouselAndSelectFirst() },
                            500
                        )
                    }
                    // On a successful load, the stored input value is turned back into selections
                    // and synced, so earlier picks reappear on the new map.
                    input?.let {
                        val inputValue = parameterViewModel.getInputValue(it)
                        val restoredSelections = parameterCustomMapViewModel.toReferenceSelections(inputValue)
                        parameterCustomMapViewModel.syncSelections(restoredSelections)
                    }
                }
                // Runs for SUCCESS and for any other state except LOADING; it stops quietly when
                // there is no linked custom map input or the fetch returns no LiveData.
                if (status != LoadState.LOADING) {
                    val customMapInput = findCustomMapInput() ?: return@observe
                    val referenceListLiveData = parameterViewModel.fetchReferenceList(
                        customMapInput,
                        keywords = null,
                        valuesOnly = false,
                        selection = null
                    ) ?: return@observe
                    // An anonymous object is used instead of a lambda so it can remove itself
                    // through this. Null or empty pages leave it attached until a non-empty page
                    // arrives.
                    referenceListLiveData.observe(lifecycleOwner, object : Observer<PagedList<ReferenceListItem>?> {
                        override fun onChanged(items: PagedList<ReferenceListItem>?) {
                            if (items.isNullOrEmpty()) return
                            val inputValue = parameterViewModel.getInputValue(customMapInput)
                            val selection = inputValue as? ReferenceListSelection
                            floorSwitcherAdapter.submitList(
                                parameterCustomMapViewModel.buildFloorItems(selection, items.toList())
                            )
                            referenceListLiveData.removeObserver(this)
                        }
                    })
                }
            }
            // The selected-items visibility flag is passed as is to the map views' screen-reader
            // hiding.
            parameterCustomMapViewModel.isSelectedItemsVisible.observe(lifecycleOwner) { recenterVisible ->
                mapViewManager?.setScreenReaderHidden(recenterVisible)
            }
        }
    }

    /**
     * true tracks a dismissal and false a clear; onItemSelected passes true when the
     * selected-items view is visible or the tapped item was already selected.
     */
    private fun updateSelection(alreadySelected: Boolean) {
        if (alreadySelected) parameterCustomMapViewModel.trackInputDismissed(input) else parameterCustomMapViewModel.trackInputCleared(input)
    }

    private fun refreshItem(item: CustomMapListItem) {
        // Skips negative positions, so the -1 that indexOfFirst gives for a missing item, or the
        // -1 fallback for a null list, notifies nothing.
        fun RecyclerView.Adapter<*>.notifyItemChangedByItem(vararg position: Int) {
            position.forEach { pos: Int ->
                if (pos > RecyclerView.NO_POSITION) {
                    notifyItemChanged(pos)
                }
            }
        }
        // The item is found by equality in both lists, and each adapter re-binds its own row.
        val itemPosition = parameterCustomMapViewModel.selectedItems.value?.indexOfFirst { it == item } ?: -1
        parameterCustomMapCarouselAdapter.notifyItemChangedByItem(itemPosition)
        val carouselPosition = parameterCustomMapViewModel.selectedCustomMapCarouselItems.value?.indexOfFirst { it == item } ?: -1
        selectedItemsAdapter.notifyItemChangedByItem(carouselPosition)
    }

    private fun showVenue(response: MPIVenueResponse) {
        // An empty data string is logged and nothing is shown.
        if (response.data.length == 0) {
            LogDispatcher.logMessage("MPIVenueResponse data is empty - cannot show venue")
            return
        }
        // Showing the venue needs both a map controller and a context; otherwise it only logs.
        if (mapViewManager?.mapController != null && mapViewManager?.context != null) {
            // The color resource is read as its hex string, and HexColorUtils strips its alpha
            // before it is passed to the venue options.
            val color = HexColorUtils.stripAlpha(mapViewManager?.context?.resources?.getString(R.color.bg_gray_light))
            // Uses the map id matched to the linked input's template value, falling back to
            // floorMapId when no name resolves.
            val initialVenueName = getInitialVenueName() ?: parameterCustomMapViewModel.floorMapId
            parameterCustomMapViewModel.showVenue(
                response,
                MPIOptions.ShowVenue(initialVenueName, true, color)
            ) {
                // Failures reported by the view model are logged with their error message.
                Logger.error(it?.errorMessage)
            }
            return
        }
        LogDispatcher.logMessage("Cannot retrieve MapView or Context - cannot show venue")
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchAndClicks() {
        gestureDetector = GestureDetector(
            mapViewManager?.context,
            object : GestureDetector.SimpleOnGestureListener() {
                // The detector only watches scroll gestures; every other gesture is left to the
                // map.
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    val isAccessibilityEnabled = mapViewManager?.isAccessibilityEnabled() ?: false
                    // Dragging the map hides the carousel and restores polygon highlights, but
                    // only when accessibility is not enabled and the carousel is showing.
                    if (parameterCustomMapViewModel.isCarouselVisible.value == true && !isAccessibilityEnabled) {
                        parameterCustomMapViewModel.reapplyPolygonHighlight()
                        parameterCustomMapViewModel.hideCarousel()
                    }
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }
            }
        )
        // Feeds each touch to the gesture detector and returns false, so the touch is not consumed
        // and the map still handles it.
        mapViewManager?.mapController?.setTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null && gestureDetector != null) {
                    gestureDetector.onTouchEvent(event)
                }
                return false
            }
        })
        // Tapping the logo opens the floor selector.
        mapViewManager?.logo?.apply { setOnClickListener { parameterCustomMapViewModel.showFloorSelector() } }
        mapViewManager?.overlay?.apply {
            // Tapping the overlay closes the floor selector; with accessibility enabled the
            // carousel is also shown again.
            setOnClickListener {
                parameterCustomMapViewModel.hideFloorSelector()
                mapViewManager?.takeIf { it.isAccessibilityEnabled() }?.let {
                    parameterCustomMapViewModel.showCarousel()
                }
            }
        }
        mapViewManager?.closeButton?.apply {
            // Closing restores the polygon highlights and hides the selected-items view; with
            // accessibility enabled the carousel comes back.
            setOnClickListener {
                parameterCustomMapViewModel.reapplyPolygonHighlight()
                parameterCustomMapViewModel.hideSelectedItems()
                mapViewManager?.takeIf { it.isAccessibilityEnabled() }?.let {
                    parameterCustomMapViewModel.showCarousel()
                }
            }
        }
        mapViewManager?.recenterButton?.apply {
            // The recenter button opens the selected-items view and records an input change.
            setOnClickListener {
                parameterCustomMapViewModel.showSelectedItems()
                parameterCustomMapViewModel.trackInputChanged(input)
            }
        }
    }

    /**
     * Returns the first completely visible index of selectedItemsList. It returns NO_POSITION (-1)
     * when there are no map views, the layout manager is not a LinearLayoutManager, or no item is
     * fully visible.
     */
    private fun getFirstVisibleItemPosition(): Int {
        var position = RecyclerView.NO_POSITION
        mapViewManager?.selectedItemsList?.apply {
            position = (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return RecyclerView.NO_POSITION
            if (position < 0) return RecyclerView.NO_POSITION
        }
        return position
    }

    private fun submitParameters() {
        var requestContext: JsonElement? = null
        // Parses the redirection's request context as JSON; any exception is logged and loading
        // goes on with a null value.
        try {
            requestContext = JsonParser.parseString(parameterViewModel.getRedirection()?.requestContext)
        } catch (e: Exception) {
            LogDispatcher.logError(e, "Error parsing requestContext")
        }
        // Posts the loading state first, then loads the map with both the view model's request
        // context and the parsed redirection context.
        parameterCustomMapViewModel.postLoading()
        parameterCustomMapViewModel.loadMap(
            input,
            parameterViewModel.getRequestContext(),
            parameterViewModel.parameterTemplateLive.value?.parameterData,
            requestContext,
            parameterViewModel.getInputs()
        )
    }

    private fun findCustomMapInput(): Input? {
        // Only the first linked custom map input is used; its id is matched against all inputs of
        // the parameter view model.
        val linkedInputId = input?.attributes?.customMapInputs?.firstOrNull()?.id
        return parameterViewModel.getInputs()?.find { it.id == linkedInputId }
    }

    /**
     * Returns the display value of the linked input's current value, or null when that value is
     * not a ReferenceListSelection.
     */
    private fun getSelectedDisplayValue(): String? {
        val selectedInput = findCustomMapInput()
        val inputValue = selectedInput?.let { parameterViewModel.getInputValue(it) }
        val selectedMapInput = inputValue as? ReferenceListSelection
        return selectedMapInput?.displayValue
    }

    private fun getInitialVenueName(): String? {
        val customMapInput = findCustomMapInput() ?: return null
        // Reads the value from the template's parameter data by input name, not from the current
        // input value that getSelectedDisplayValue uses.
        val selection = parameterViewModel.parameterTemplateLive.value?.parameterData?.inputValues?.get(customMapInput.name)
        val selectedValue = selection as? ReferenceListSelection
        return parameterCustomMapViewModel.findMapIdByName(selectedValue?.displayValue)
    }

    private fun setupFloorSwitcherView() {
        // The floor switcher is a vertical list fed by the floor switcher adapter, with this
        // controller as its listener.
        mapViewManager?.floorSwitcherList?.layoutManager = LinearLayoutManager(mapViewManager?.context)
        mapViewManager?.floorSwitcherList?.adapter = floorSwitcherAdapter
        floorSwitcherAdapter.setListener(this)
        // The selector starts hidden, and the floor name starts from the linked input's current
        // display value.
        parameterCustomMapViewModel.hideFloorSelector()
        parameterCustomMapViewModel.setFloorName(getSelectedDisplayValue())
    }

    private fun setupCarousel() {
        mapViewManager?.selectedItemsList?.run {
            // The snap helper makes this horizontal list settle on single items, and
            // onScrollStateChanged acts on the settled item.
            CarouselSnapHelper(1).attachToRecyclerView(this)
            layoutManager = LinearLayoutManager(mapViewManager?.context, LinearLayoutManager.HORIZONTAL, false)
            parameterCustomMapCarouselAdapter.setListener(this@CustomMapParameterController)
            adapter = parameterCustomMapCarouselAdapter
            addOnScrollListener(this@CustomMapParameterController)
        }
        // The carousel starts hidden until a scroll, click or accessibility path shows it.
        parameterCustomMapViewModel.hideCarousel()
    }

    private fun setupSelectedItemsView() {
        // carouselList gets the selected-items adapter; the controller is the listener here too,
        // so taps from either list reach onItemSelected.
        mapViewManager?.carouselList?.run {
            layoutManager = LinearLayoutManager(mapViewManager?.context)
            selectedItemsAdapter.setListener(this@CustomMapParameterController)
            adapter = selectedItemsAdapter
        }
        // The selected-items view starts hidden until the recenter button shows it.
        parameterCustomMapViewModel.hideSelectedItems()
    }

    override fun onFloorSelected(item: ParameterCustomMapFloorSwitcherItem, position: Int) {
        // Picking the floor already named does nothing; a different floor writes its id and
        // display value into the linked input. The position argument is unused.
        val currentFloorName = parameterCustomMapViewModel.floorName.value
        if (currentFloorName != item.referenceListItem?.sgvItem?.displayValue) {
            val selectedInput = findCustomMapInput()
            selectedInput?.let {
                parameterViewModel.setInputValue(
                    it,
                    ReferenceListSelection(
                        item.referenceListItem?.sgvItem?.id,
                        item.referenceListItem?.sgvItem?.displayValue
                    )
                )
            }
        }
    }

    /**
     * Chooses the polygon highlight from the item's state before toggling it. With the
     * selected-items view hidden, an unselected item gets the selected highlight. A selected item
     * at the first fully visible position gets the focused highlight, and any other selected item
     * gets the available one.
     */
    override fun onItemSelected(item: CustomMapListItem) {
        val coordinateId = item.templateItem?.coordinateId
        val polygon = parameterCustomMapViewModel.findPolygonByExternalId(coordinateId)
        if (polygon != null) {
            val currentPosition = getFirstVisibleItemPosition()
            val internalItems = parameterCustomMapViewModel.selectedItems.value
            val isSelectedVisible = parameterCustomMapViewModel.isSelectedItemsVisible.value == true
            // Kotlin's && binds tighter than ||, so this reads as isSelectedVisible ||
            // (item.isSelected && the item is not at the first completely visible position). If
            // nothing is fully visible, currentPosition is NO_POSITION (-1), and getOrNull(-1)
            // yields null, so no item matches.
            if (isSelectedVisible || item.isSelected && internalItems?.getOrNull(currentPosition) != item) {
                parameterCustomMapViewModel.highlightAvailablePolygon(polygon)
            } else if (item.isSelected && internalItems?.getOrNull(currentPosition) == item) {
                parameterCustomMapViewModel.highlightFocusedPolygon(polygon)
            } else {
                parameterCustomMapViewModel.highlightSelectedPolygon(polygon)
            }
            updateSelection(isSelectedVisible || item.isSelected)
        }
        // The toggle runs even when no polygon matches the item's coordinate id, so selection and
        // saving still happen.
        val selectedMapItems = parameterCustomMapViewModel.toggleItemSelection(item)
        val selectedInput = input
        if (selectedInput != null) {
            val selectedTemplateItems = ArrayList<CustomMapTemplateItem>()
            selectedMapItems?.forEach { mapItem ->
                val templateItem = mapItem.templateItem ?: return@forEach
                selectedTemplateItems.add(templateItem)
            }
            // Saves the toggled selection the same way the selected-items observer does.
            parameterViewModel.setCustomMapResult(Pair(selectedInput, selectedTemplateItems))
            parameterViewModel.setPendingInputValue(parameterCustomMapViewModel.toReferenceSelections(selectedTemplateItems))
            parameterViewModel.saveCurrentInput()
        }
        // Refreshes both adapters' rows for the tapped item so its selection state re-binds.
        refreshItem(item)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only a fully settled scroll is handled; drags and flings are ignored.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()

        // Skips a negative index and an index equal to the last one handled, so repeated settles
        // on one item don't zoom or track again.
        if (firstVisible >= 0 && firstVisible != lastFirstVisiblePosition) {
            lastFirstVisiblePosition = firstVisible

            // Focus the map on the item the carousel settled on
            val item = parameterCustomMapViewModel.selectedItems.value?.getOrNull(firstVisible) ?: return
            // Zooms to the item and clears earlier focus by reapplying highlights before the new
            // polygon is focused.
            parameterCustomMapViewModel.zoomToItem(item)
            parameterCustomMapViewModel.reapplyPolygonHighlight()

            val coordinateId = item.templateItem?.coordinateId
            val polygon = parameterCustomMapViewModel.findPolygonByExternalId(coordinateId)
            if (polygon != null) {
                // The focused polygon is stored on the view model as the selected polygon, and the
                // open is tracked only when a polygon matches.
                parameterCustomMapViewModel.selectedPolygon = polygon
                parameterCustomMapViewModel.highlightFocusedPolygon(polygon)
                parameterCustomMapViewModel.trackInputOpened(input)
            }
        }
    }

}
