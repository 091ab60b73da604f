/*
 * Drives a map-based input parameter. It loads a map template and then the venue bundle it points
 * to on an IO thread, builds one card per template item, and tracks which cards the user has
 * selected while coloring the matching map polygons. loadMap feeds _customMapTemplate,
 * _selectedItems and _selectedCarouselItems, and then mapData and venueResponse. Every polygon and
 * map-id lookup reads mapData, so those lookups return null until a download has produced a
 * response. Highlighting, zooming, the button text and the dialog all go through the view manager
 * passed to setViewManager, and each returns early while it is null. Visibility of the carousel,
 * the selected-items list and the floor selector is held in LiveData flags that the show and hide
 * methods switch against each other.
 */
package app.parameter.custommap

import android.app.Application
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.chart.CustomMapRepository
import app.chart.ReferenceListItem
import app.databinding.CustomMapParameterBinding
import app.databinding.ParameterCustomMapTemplateBinding
import app.indoor.LoadState
import app.indoor.PerformanceTraceTracker
import app.support.LogDispatcher
import com.google.gson.JsonElement
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPINavigatable.MPIPolygon
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel
import com.zennetec.mobilesky.utils.HexColorUtils
import com.zennetec.nowchat.R as NowChatR
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import custommap.MapEventTracker
import custommap.MapFocusController
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.floorlist.BadgeVisibilityLiveData
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import logging.Logger

/**
 * All collaborators are injected. The carousel, selection and floor-switcher adapters are not used
 * here directly; both createViewModel overloads hand them to the presenter factory.
 */
class CustomMapViewModel(
    application: Application,
    private val customMapRepository: CustomMapRepository,
    private val customMapPerformanceTracker: PerformanceTraceTracker,
    private val parameterCustomMapManagerFactory: ParameterCustomMapFactory,
    private val parameterCustomMapCarouselAdapter: CarouselAdapter,
    private val selectedItemsAdapter: CustomMapSelectionAdapter,
    private val floorSwitcherAdapter: FloorSwitcherAdapter,
    private val customMapZoom: MapFocusController,
    private val customMapAppseeEventTracker: MapEventTracker,
) : AttachmentViewModel(application) {

    /**
     * Parsed from the venue response in loadMap. It stays null before that and when the response
     * is null, and then findPolygonByExternalId, findMapIdByName and floorMapId all return null.
     */
    private var mapData: MPIData? = null

    private val mapStatusLiveData = SingleLiveEvent<LoadState>()
    /**
     * Wrapping the single-shot event in distinctUntilChanged means that posting the same LoadState
     * twice in a row reaches observers only once.
     */
    val mapStatus: LiveData<LoadState> = Transformations.distinctUntilChanged(mapStatusLiveData)

    private val _venueResponse = SingleLiveEvent<MPIVenueResponse>()
    /**
     * Posted only from the success path of loadMap, after mapData has been set, so observers of
     * this value can already look up polygons.
     */
    val venueResponse: LiveData<MPIVenueResponse> = _venueResponse

    private val _customMapTemplate = MutableLiveData<CustomMapTemplateModel>()
    private val customMapTemplate: LiveData<CustomMapTemplateModel> = _customMapTemplate

    /**
     * Starts false and turns true only once both the venue response and the template have been
     * posted with non-null values.
     */
    val mapAvailability = BadgeVisibilityLiveData(
        venueResponse,
        customMapTemplate,
        initialValue = false
    ) { response, template ->
        response != null && template != null
    }

    /**
     * Set through setViewManager. Every method that needs a context or the map controller returns
     * early or does nothing while this is null.
     */
    private var customMapViewManager: CustomMapViews? = null
    /**
     * Polygon last focused by zoomToFirstSelected. reapplyPolygonHighlight recolors it and then
     * clears it, and syncSelections clears it when a selection has disappeared.
     */
    var selectedPolygon: MPIPolygon? = null

    /**
     * Holds every card built from the template, and each card carries its own selected flag. The
     * list of only the chosen cards is _selectedCarouselItems.
     */
    private val _selectedItems = MutableLiveData<List<CustomMapListItem>>()
    val selectedItems: LiveData<List<CustomMapListItem>> = _selectedItems

    // Keeps track of multiple selected items
    private val _selectedCarouselItems = MutableLiveData<List<CustomMapListItem>>(emptyList())
    /**
     * Written with postValue, so reading .value right after a change can still return the previous
     * list until the main thread applies the post.
     */
    val selectedCustomMapCarouselItems: LiveData<List<CustomMapListItem>> = _selectedCarouselItems

    /**
     * Inserts the number of chosen cards into a string resource. For example, three chosen cards
     * fill the format with 3. The value is null while no view manager context is available.
     */
    val selectedButtonText: LiveData<String?> = Transformations.map(selectedCustomMapCarouselItems) {
        val resources = customMapViewManager?.context?.resources ?: return@map null
        String.format(resources.getString(R.string.parameter_custom_map_selected_button_text), it.size)
    }

    // Whether the open-map event was already tracked; reset when the input is deselected
    private var hasTrackedView: Boolean = false

    private val isCarouselVisibleLiveData = MutableLiveData<Boolean>()
    val isCarouselVisible: LiveData<Boolean> = Transformations.distinctUntilChanged(isCarouselVisibleLiveData)

    private val floorSwitcherItemsLiveData = MutableLiveData<List<ParameterCustomMapFloorSwitcherItem>>()
    /**
     * False when buildFloorItems posts an empty list, which lets observers hide the floor control.
     */
    val hasFloorItems: LiveData<Boolean> = Transformations.map(floorSwitcherItemsLiveData) { it.isNotEmpty() }

    /**
     * Posts false. showCarousel and showSelectedItems both call this, so opening either one also
     * closes the floor list.
     */
    fun hideFloorSelector() = isFloorSelectorListVisibleLiveData.postValue(false)
    private val isFloorSelectorListVisibleLiveData = MutableLiveData(false)
    val isFloorSelectorListVisible: LiveData<Boolean> =
        Transformations.distinctUntilChanged(isFloorSelectorListVisibleLiveData)

    private val floorNameLiveData = MutableLiveData<String>()
    val floorName: LiveData<String> = Transformations.distinctUntilChanged(floorNameLiveData)

    /**
     * buildFloorItems compares floorName.value with each item's display value. A name posted here
     * therefore marks that floor as selected once the post has been applied.
     */
    fun setFloorName(value: String?) = floorNameLiveData.postValue(value)

    /**
     * Finds the card whose coordinateId equals the polygon's externalId and returns without doing
     * anything when no card matches or no cards are loaded.
     */
    fun scrollToPolygon(mpiPolygon: MPIPolygon) {
        val items = _selectedItems.value ?: return
        val customMapItem = _selectedItems.value?.find { item ->
            item.customMapTemplateItem()?.coordinateId == mpiPolygon.externalId
        }

        // Fetch index of custom map item selected
        val indexToScroll = items.indexOf(customMapItem).takeIf { it > -1 } ?: return

        // The carousel is made visible before the scroll. The scroll itself is posted to run 300
        // ms later, after the visibility post has had a chance to apply.
        showCarousel()
        customMapViewManager?.selectedItemsList?.let { recyclerView ->
            recyclerView.postDelayed({
                recyclerView.scrollToPosition(indexToScroll)
                // A one-pixel horizontal smooth scroll follows the jump to the target position.
                recyclerView.smoothScrollBy(1, 0)
            }, 300L)
        }
    }

    // Highlights the polygons of the given items as available
    fun showSelectedPolygons(items: List<CustomMapListItem>) {
        // Each item is matched to a polygon through its coordinateId. An item with no polygon in
        // mapData is logged and skipped, and the remaining items are still processed.
        items.forEach { item ->
            val polygon =
                findPolygonByExternalId(item.customMapTemplateItem()?.coordinateId)

            if (polygon == null) {
                Logger.info("Cannot find polygon from coordinateId to highlight on MapView - skipping")
                return@forEach
            }

            highlightAvailablePolygon(polygon)
        }
    }

    // Highlights the polygons of the given items as selected
    fun showAvailablePolygons(items: List<CustomMapListItem>) {
        // Uses the same lookup and skip rule as showSelectedPolygons; only the color applied
        // differs.
        items.forEach { item ->
            val polygon =
                findPolygonByExternalId(item.customMapTemplateItem()?.coordinateId)

            if (polygon == null) {
                Logger.info("Cannot find polygon from coordinateId to highlight on MapView - skipping")
                return@forEach
            }
            highlightSelectedPolygon(polygon)
        }
    }

    /**
     * Syncs the given selections with what's currently displayed on the UI.
     * Selections that are no longer displayed are de-selected, their polygons
     * are shown as unselected and a dialog informs the user.
     */
    fun syncSelections(
        selections: List<ReferenceListSelection>,
    ) {
        // An empty list changes no state and shows no dialog.
        if (selections.isEmpty()) return

        var detectedUnavailableItems = false
        // Both maps are keyed by template item id, and the lookups below use the selection's
        // displayValue. A selection therefore counts as displayed only when its displayValue
        // equals a card id.
        val itemsFromResponses = carouselItemsById()
        val displayedItemsById = selectedItemsById()

        // Example: selections with displayValue "A" and "B" against displayed ids {"A"}. "B" is
        // flagged; if a chosen card has id "B", it is toggled off and its polygon is colored
        // Unselected. The dialog is then shown once.
        selections.forEach { selection ->
            val selectionId = selection.displayValue

            // Detect previous selections that are no longer available
            if (!displayedItemsById.containsKey(selectionId)) {
                detectedUnavailableItems = true

                // Clear selectedPolygon
                selectedPolygon = null

                // Adjust the previously selected item
                val previousItem = itemsFromResponses[selectionId]
                // toggleItemSelection flips the card's flag and removes it from the chosen cards.
                previousItem?.let { toggleItemSelection(it) }

                // Adjust the corresponding polygon
                val externalId = previousItem?.customMapTemplateItem()?.coordinateId
                // This skips only the polygon coloring for this selection. The flag set above
                // still causes the dialog to appear.
                val polygon = findPolygonByExternalId(externalId) ?: return@forEach
                highlightUnselectedPolygon(polygon)
            }
        }

        if (detectedUnavailableItems) {
            showPreviousSelectionsDialog()
        }
    }

    /**
     * Cards without a template id are left out. When two cards share an id, the later card wins.
     */
    private fun carouselItemsById(): HashMap<String, CustomMapListItem> {
        val map = HashMap<String, CustomMapListItem>()
        selectedCustomMapCarouselItems.value?.forEach { item ->
            val id = item.customMapTemplateItem()?.id ?: return@forEach
            map[id] = item
        }
        return map
    }

    /**
     * Same keying rule as carouselItemsById, but applied to the full card list.
     */
    private fun selectedItemsById(): HashMap<String, CustomMapListItem> {
        val map = HashMap<String, CustomMapListItem>()
        selectedItems.value?.forEach { item ->
            val id = item.customMapTemplateItem()?.id ?: return@forEach
            map[id] = item
        }
        return map
    }

    /**
     * Overload for the template binding. It fills the second binding slot, passes null for the
     * first, and takes the lifecycle owner from the binding itself.
     */
    fun createViewModel(
        binding: ParameterCustomMapTemplateBinding,
        parameterViewModel: ParameterViewModel,
        input: Input,
        mapViewListenerFactory: MapViewListenerFactory,
        customMapViewManagerFactory: CustomMapViewFactory
    ): CustomMapParameterController =
        parameterCustomMapManagerFactory.createPresenter(
            null,
            binding,
            this,
            parameterViewModel,
            parameterCustomMapCarouselAdapter,
            selectedItemsAdapter,
            floorSwitcherAdapter,
            input,
            binding.lifecycleOwner,
            mapViewListenerFactory,
            customMapViewManagerFactory
        )

    /**
     * Overload for the parameter binding. It fills the first binding slot and uses the lifecycle
     * owner supplied by the caller, which may be null.
     */
    fun createViewModel(
        binding: CustomMapParameterBinding,
        parameterViewModel: ParameterViewModel,
        input: Input,
        lifecycleOwner: LifecycleOwner?,
        mapViewListenerFactory: MapViewListenerFactory,
        customMapViewManagerFactory: CustomMapViewFactory
    ): CustomMapParameterController =
        parameterCustomMapManagerFactory.createPresenter(
            binding,
            null,
            this,
            parameterViewModel,
            parameterCustomMapCarouselAdapter,
            selectedItemsAdapter,
            floorSwitcherAdapter,
            input,
            lifecycleOwner,
            mapViewListenerFactory,
            customMapViewManagerFactory
        )

    /**
     * toggleItemSelection reads this flag to decide whether to leave the selected-items view when
     * the last choice is removed.
     */
    private val _isSelectedItemsVisible = MutableLiveData(false)
    val isSelectedItemsVisible: LiveData<Boolean> = _isSelectedItemsVisible

    /**
     * Opening the carousel closes the floor selector, and showFloorSelector hides the carousel in
     * turn. These methods therefore never request both at once.
     */
    fun showCarousel() {
        isCarouselVisibleLiveData.postValue(true)
        hideFloorSelector()
    }

    fun hideCarousel() = isCarouselVisibleLiveData.postValue(false)

    /**
     * Shows the selected-items list and requests that both the carousel and the floor selector be
     * hidden.
     */
    fun showSelectedItems() {
        _isSelectedItemsVisible.postValue(true)
        hideCarousel()
        hideFloorSelector()
    }

    fun hideSelectedItems() = _isSelectedItemsVisible.postValue(false)

    /**
     * Fetches the template, posts it and the built cards, then chains the bundle download onto the
     * same Single. On success it parses MPIData, posts the response and records the view event. On
     * error it posts only ERROR; this method posts no LoadState when it succeeds.
     */
    fun loadMap(
        input: Input?,
        integrationSysId: String?,
        parameterData: ParameterData?,
        valueJson: JsonElement?,
        usedInputs: List<Input>?
    ) {
        customMapRepository.fetchCustomMapTemplate(
            input,
            integrationSysId,
            parameterData,
            valueJson,
            usedInputs
        )
            .subscribeOn(Schedulers.io())
            .flatMap { customMapModel ->
                _customMapTemplate.postValue(customMapModel)
                // buildCarouselItems also posts the chosen cards as a side effect, using the
                // input's stored value to decide which cards start selected.
                _selectedItems.postValue(
                    buildCarouselItems(
                        input,
                        parameterData,
                        customMapModel
                    )
                )
                // The three ids the download needs are derived from the parameter data and the
                // fetched template.
                val request = ParameterBundleUrlRequestInfo(parameterData, customMapModel)
                downloadMapBundle(
                    request.customMapId,
                    request.providerId,
                    request.documentId
                )
            }
            .subscribe({ venueResponse ->
                customMapPerformanceTracker.mapDownloadFromCDNFinished()

                Logger.info("Parsing MPIData from VenueResponse")
                // A null response leaves mapData null, so later polygon lookups find nothing.
                mapData = venueResponse?.let { MPIData.fromVenueResponse(it) }
                _venueResponse.postValue(venueResponse)

                // The first successful load after a deselect is tracked as opening the map; later
                // loads are tracked as floor switches.
                trackInputShown(input)
            }, { e ->
                postError()
                // The finished mark is recorded on both paths, pairing with the start recorded
                // when the download is subscribed.
                customMapPerformanceTracker.mapDownloadFromCDNFinished()
                LogDispatcher.logError(e, "Error downloading Map File")
            })
    }

    /**
     * Returns a Single holding null when any of the three ids is null or empty. In that case
     * nothing is fetched and no start mark is recorded. Otherwise it resolves the bundle URL, then
     * loads the map file from the URL result.
     */
    private fun downloadMapBundle(
        customMapId: String?,
        providerId: String?,
        documentId: String?
    ): Single<MPIVenueResponse?> {
        if (customMapId.isNullOrEmpty() || providerId.isNullOrEmpty() || documentId.isNullOrEmpty()) {
            Logger.info("Missing customMapId, providerId, or documentId - cannot download map file")
            return Single.just(null)
        }

        return customMapRepository.fetchMapBundleUrl(customMapId, providerId, documentId).subscribeOn(
            Schedulers.io()
        )
            .flatMap { customMapTokenResponse ->
                //Handle JSON map file
                customMapRepository.loadMapFile(
                    customMapTokenResponse?.result,
                    documentId,
                    customMapId
                )
            }
            .doOnSubscribe {
                // The start mark is recorded at subscription time, so it covers both the URL
                // request and the file load.
                customMapPerformanceTracker.mapDownloadFromCDNStarted()
            }
    }

    /**
     * Example: the input value is "a,b" and the template items have ids a, b and c. The result is
     * three cards, with a and b selected. Cards a and b are also added to the chosen cards unless
     * a card with the same coordinateId is already there.
     */
    private fun buildCarouselItems(
        input: Input?,
        parameterData: ParameterData?,
        customMapModel: CustomMapTemplateModel?
    ): List<CustomMapListItem> {
        if (customMapModel == null) return emptyList()

        // Starts from the current chosen cards, so selections made earlier survive a reload.
        val existingSelections = _selectedCarouselItems.value?.toMutableList() ?: mutableListOf()
        val result = mutableListOf<CustomMapListItem>()
        val itemViews = customMapModel.itemViews
        val inputValue = parameterData?.inputValues?.get(input?.name)
        val selectedList = toReferenceSelections(inputValue).map { it.value }.toSet()
        customMapModel.items.forEach { template ->
            // Defaulting to first card view
            val view = if (itemViews.isEmpty()) null else itemViews[0]
            val isSelected = template?.id in selectedList
            val item = CustomMapListItem(template, view, isSelected)
            result += item

            val exists =
                existingSelections.find { it.customMapTemplateItem()?.coordinateId == item.customMapTemplateItem()?.coordinateId }
            // Duplicates are detected by coordinateId, not by id.
            if (isSelected && exists == null) existingSelections += item
        }

        _selectedCarouselItems.postValue(existingSelections)

        return result
    }

    /**
     * Non-String entries are dropped. A value that is not a List gives null, which makes the
     * caller try splitting instead.
     */
    private fun asStringList(value: Any?): List<String>? =
        (value as? List<*>)?.filterIsInstance<String>()

    /**
     * No trimming is applied: "a, b" splits into "a" and " b". Any non-String value gives an empty
     * list.
     */
    private fun splitCommaSeparated(value: Any?): List<String> =
        (value as? String)?.split(",") ?: emptyList()

    /**
     * Tries the structured conversion first. If that yields null or an empty list, it falls back
     * to plain text: a List keeps its String entries, otherwise a String is split on commas. Empty
     * strings are dropped, and each text becomes both fields of the selection. A null value gives
     * an empty list.
     */
    fun toReferenceSelections(value: Any?): List<ReferenceListSelection> {
        val selections = value?.let { it.asReferenceListSelectionList() }
        if (selections.isNullOrEmpty()) {
            // Fall back to plain string values, either as a list or comma separated
            val values = value?.let { asStringList(it) ?: splitCommaSeparated(it) }
            val result = mutableListOf<ReferenceListSelection>()
            values?.forEach { text ->
                if (text.isNotEmpty()) result.add(ReferenceListSelection(text, text))
            }
            return result
        }
        return selections
    }

    /**
     * Each item's id is used as both fields of the selection, matching how syncSelections later
     * looks selections up by displayValue.
     */
    fun toReferenceSelections(items: List<CustomMapTemplateItem>): List<ReferenceListSelection> {
        val result = mutableListOf<ReferenceListSelection>()
        items.forEach { item ->
            val id = item.id
            result.add(ReferenceListSelection(id, id))
        }
        return result
    }

    /**
     * Returns null when no cards are loaded. If the card is not found by equality, its flag is
     * left unchanged but updateSelectedItems still runs with it. Otherwise it returns the new list
     * of chosen cards.
     */
    fun toggleItemSelection(item: CustomMapListItem): List<CustomMapListItem>? {
        val items = _selectedItems.value ?: return null
        val itemsUpdated = items.toMutableList()
        if (itemsUpdated.isEmpty()) {
            Logger.warn("Could not update selected carousel items because there are no carousel items!")
            return null
        }

        val indexToChange = itemsUpdated.indexOfFirst { it == item }
        if (indexToChange > -1) {
            // The card object is mutated in place, so every list holding the same instance sees
            // the new flag.
            item.setSelected(!item.isSelected())
            itemsUpdated[indexToChange] = item
            _selectedItems.postValue(itemsUpdated)
        }

        val updateListWithItem = updateSelectedItems(item)

        // Handle the situation of returning to carousel after all selected items have been de-selected
        if (updateListWithItem.isEmpty() && isSelectedItemsVisible.value == true) {
            // Reads the posted visibility flag, which may lag a showSelectedItems call made just
            // before. When the last choice is removed, the focused polygon goes back to the
            // Available color.
            if (selectedPolygon != null) highlightAvailablePolygon(selectedPolygon!!)
            // Amount of selected items is 0 and we're coming from somewhere else other than carousel
            hideSelectedItems()
            // Do not display the carousel when accessibility isn't enabled
            if (customMapViewManager?.isAccessibilityEnabled() == true) showCarousel()
        }

        return updateListWithItem
    }

    /**
     * A selected card that is not in the list yet is appended. A deselected card is removed
     * together with every entry sharing its template id.
     */
    private fun updateSelectedItems(item: CustomMapListItem): MutableList<CustomMapListItem> {
        val current = _selectedCarouselItems.value.orEmpty().toMutableList()
        // Add selection into the updated list if it doesn't already exist.
        if (item.isSelected() && !current.contains(item)) {
            current.add(item)
        } else if (item.customMapTemplateItem() != null) { // Remove the de-selected item
            val itemsToRemove = current.filter {
                it.customMapTemplateItem()?.id == item.customMapTemplateItem()?.id
            }
            current.removeAll(itemsToRemove)
        }
        _selectedCarouselItems.postValue(current)
        return current
    }

    /**
     * Focuses the first card of the full list, whatever its flag. The previous highlight is
     * reapplied, which clears selectedPolygon, before the new polygon is stored; otherwise the new
     * polygon would be recolored and cleared right away.
     */
    fun zoomToFirstSelected() {
        val items = _selectedItems.value ?: return
        if (items.isEmpty()) return

        val item = items[0].customMapTemplateItem()
        val polygon = findPolygonByExternalId(item?.coordinateId)
        val context = customMapViewManager?.mapController ?: return
        val locationName = customMapViewManager?.mapController?.getLocationName()
        customMapZoom.focusOnPolygon(context, polygon, locationName)
        reapplyPolygonHighlight()
        polygon?.let {
            selectedPolygon = it
            highlightFocusedPolygon(it)
        }
    }

    /**
     * Moves the camera only, leaving highlights and selectedPolygon unchanged. The polygon passed
     * on may be null when no match exists.
     */
    fun zoomToItem(item: CustomMapListItem) {
        val polygon = findPolygonByExternalId(item.customMapTemplateItem()?.coordinateId)
        val context = customMapViewManager?.mapController ?: return
        val locationName = customMapViewManager?.mapController?.getLocationName()
        customMapZoom.focusOnPolygon(context, polygon, locationName)
    }

    fun findPolygonByExternalId(externalId: String?): MPIPolygon? =
        mapData?.polygons?.find { it.externalId == externalId }

    /**
     * Returns the id of the first map whose name matches and logs when several share the name.
     * Null data, no maps or no match all give null.
     */
    fun findMapIdByName(name: String?): String? {
        val data = mapData ?: return null
        val maps = data.maps ?: return null

        val matches = maps.filter { it.name == name }
        return if (matches.isNotEmpty()) {
            if (matches.size > 1) Logger.info("More than one matching floor name - using first matched map id")
            return matches[0].id
        } else {
            null
        }
    }

    /**
     * Takes the floorId of the first item in the first template group and matches it against map
     * names. For example, floorId "L2" returns the id of the map named "L2". Any missing link in
     * that chain gives null.
     */
    val floorMapId: String?
        get() {
            val maps = mapData?.maps ?: return null
            val floorNameFromTemplate = customMapTemplate.value?.groups
                ?.getOrNull(0)?.items?.getOrNull(0)
                ?.customMapDetails?.floorId ?: return null
            return maps.firstOrNull { map -> map.name == floorNameFromTemplate }?.id
        }

    /**
     * Does nothing without a map controller, and in that case the callback is never invoked.
     */
    fun showVenue(
        venueResponse: MPIVenueResponse,
        showVenueOptions: MPIOptions.ShowVenue,
        callback: ((MPIError?) -> Unit)?
    ) {
        customMapViewManager?.mapController?.showVenue(venueResponse, showVenueOptions, callback)
    }

    /**
     * These four methods post to the single-shot status. Repeating the current state is filtered
     * out by distinctUntilChanged.
     */
    fun postError() {
        mapStatusLiveData.postValue(LoadState.ERROR)
    }

    fun postLoading() {
        mapStatusLiveData.postValue(LoadState.LOADING)
    }

    fun postSuccess() {
        mapStatusLiveData.postValue(LoadState.SUCCESS)
    }

    fun postNoSpacesAvailable() {
        mapStatusLiveData.postValue(LoadState.NO_SPACES_AVAILABLE)
    }

    /**
     * Shows the carousel, then focuses and highlights the first card.
     */
    fun showCarouselAndSelectFirst() {
        showCarousel()
        zoomToFirstSelected()
    }

    /**
     * Resets the polygon selected such that it stays consistent on the map.
     */
    fun reapplyPolygonHighlight() {
        // Uses the Selected color when the polygon belongs to a chosen card and the Available
        // color otherwise. Clearing it afterwards makes a second call a no-op.
        val selectedPolygon = selectedPolygon ?: return
        if (isSelectedPolygonInCarousel()) {
            highlightSelectedPolygon(selectedPolygon)
        } else {
            highlightAvailablePolygon(selectedPolygon)
        }
        this.selectedPolygon = null
    }

    /**
     * @return true if the currently selected polygon is already part of the selected carousel items
     */
    private fun isSelectedPolygonInCarousel() =
        selectedCustomMapCarouselItems.value?.find { item ->
            item.customMapTemplateItem()?.coordinateId == selectedPolygon?.externalId
        } != null

    /**
     * Each highlight method resolves its color from the context, converts it to a hex string and
     * applies it with opacity 1.0. Without a context or map controller, nothing is drawn.
     */
    fun highlightSelectedPolygon(mpiPolygon: MPIPolygon) {
        val context = customMapViewManager?.context ?: return
        val color = HexColorUtils.toHexString(Color.resolve(context, Color.Selected))
        customMapViewManager?.mapController?.highlightPolygon(mpiPolygon, color, 1.0)
    }

    fun highlightFocusedPolygon(mpiPolygon: MPIPolygon) {
        val context = customMapViewManager?.context ?: return
        val color = HexColorUtils.toHexString(Color.resolve(context, Color.Focused))
        customMapViewManager?.mapController?.highlightPolygon(mpiPolygon, color, 1.0)
    }

    fun highlightUnselectedPolygon(mpiPolygon: MPIPolygon) {
        val context = customMapViewManager?.context ?: return
        // Used for allowing the unselected color
        // even though the polygon was previously available
        val color = HexColorUtils.toHexString(Color.resolve(context, Color.Unselected))
        customMapViewManager?.mapController?.highlightPolygon(mpiPolygon, color, 1.0)
    }

    fun highlightAvailablePolygon(mpiPolygon: MPIPolygon) {
        val context = customMapViewManager?.context ?: return
        val color = HexColorUtils.toHexString(Color.resolve(context, Color.Available))
        customMapViewManager?.mapController?.highlightPolygon(mpiPolygon, color, 1.0)
    }

    /**
     * Every tracking call passes the first group title, which is an empty string until a template
     * has been posted.
     */
    fun trackInputOpened(input: Input?) {
        customMapAppseeEventTracker.trackClickReservableSpace(
            input,
            getFirstGroupTitle()
        )
    }

    fun trackInputClosed(input: Input?) {
        customMapAppseeEventTracker.trackCloseReservationMap(
            input,
            getFirstGroupTitle()
        )
    }

    fun trackInputDismissed(input: Input?) {
        customMapAppseeEventTracker.trackDeselectSpace(
            input,
            getFirstGroupTitle()
        )
    }

    /**
     * A null input tracks nothing and leaves the flag unchanged. Otherwise the first call after a
     * reset records an open and later calls record floor switches.
     */
    fun trackInputShown(input: Input?) {
        input?.let {
            // If hasTrackedView is false, then track openMap for reservation
            if (!hasTrackedView) {
                customMapAppseeEventTracker.trackOpenMapForReservation(
                    it,
                    getFirstGroupTitle()
                )
                hasTrackedView = true
            } else {
                // If hasTrackedView is true, then track as switching floor
                customMapAppseeEventTracker.trackSwitchFloor(
                    it,
                    getFirstGroupTitle()
                )
            }
        }
    }

    /**
     * Tracks closing the map and resets the hasTrackedView flag
     */
    fun onInputDeselected(input: Input?) {
        // The close is tracked before the reset, so the next successful load counts as a fresh
        // open.
        trackInputClosed(input)
        resetHasTrackedView()
    }

    fun trackInputCleared(input: Input?) {
        customMapAppseeEventTracker.trackSelectReservableSpace(
            input,
            getFirstGroupTitle()
        )
    }

    fun trackInputChanged(input: Input?) {
        customMapAppseeEventTracker.trackViewSelectedSpaces(
            input,
            getFirstGroupTitle()
        )
    }

    /**
     * True only when exactly one non-null, non-hidden input exists and it is a CUSTOM_MAP.
     * Example: one visible map and one hidden text input give true, while two visible inputs give
     * false.
     */
    fun isCustomMapOnlySection(section: Section?): Boolean {
        section ?: return false
        var customMapCount = 0
        var visibleInputs = 0
        section.inputs?.forEach {
            if (it != null && !it.hidden) {
                visibleInputs++
                if (it.type == InputType.CUSTOM_MAP) customMapCount++
            }
        }
        return (customMapCount == 1 && visibleInputs == 1)
    }

    /**
     * Falls back to an empty string when the template, its groups or the first title is missing.
     */
    private fun getFirstGroupTitle() = _customMapTemplate.value?.groups?.getOrNull(0)?.title ?: ""

    /**
     * An item is marked selected when its display value equals either the selection's displayValue
     * or the current floor name. Two different items can therefore both be marked. For example,
     * the selection "L1" with floorName "L2" marks both floors.
     */
    fun buildFloorItems(
        selection: ReferenceListSelection?,
        items: List<ReferenceListItem>
    ): List<ParameterCustomMapFloorSwitcherItem> {
        val floorItems = items.map { item ->
            val isSelected = selection?.displayValue == item.sgvItem.displayValue ||
                    floorName.value == item.sgvItem.displayValue
            ParameterCustomMapFloorSwitcherItem(item, isSelected)
        }

        // Posting the list also updates hasFloorItems for observers.
        floorSwitcherItemsLiveData.postValue(floorItems)
        return floorItems
    }

    /**
     * Opening the floor list hides the carousel, the reverse of what showCarousel does.
     */
    fun showFloorSelector() {
        isFloorSelectorListVisibleLiveData.postValue(true)
        hideCarousel()
    }

    /**
     * Passing null disables every highlight, zoom and dialog until a manager is set again.
     */
    fun setViewManager(viewManager: CustomMapViews?) {
        this.customMapViewManager = viewManager
    }

    private fun resetHasTrackedView() {
        hasTrackedView = false
    }

    /**
     * Returns the chosen cards, or an empty list before any have been posted.
     */
    fun selectedCarouselItemsOrEmpty() = selectedCustomMapCarouselItems.value.orEmpty()

    // Shows the dialog when previous selections are no longer available on the UI
    fun showPreviousSelectionsDialog() {
        // Without a view manager context no dialog appears. The dialog's only button dismisses it
        // and changes no state.
        val ctx = customMapViewManager?.context ?: return
        AlertDialog.Builder(ctx, R.style.CustomMapDialog).create().apply {
            setTitle(R.string.parameter_custom_map_previous_selections_unavailable_title)
            setMessage(ctx.getString(R.string.parameter_custom_map_previous_selections_unavailable_description))
            setButton(
                DialogInterface.BUTTON_POSITIVE,
                ctx.getString(NowChatR.string.ok),
            ) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }
}
