package app.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zennetec.mobilesky.ui.documents.templates.filters.DocumentFilterFragment;
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils;
import app.theme.ColorScheme;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.CardModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.databinding.FragmentMapTemplateBinding;

import app.config.PermissionDelegate;

import app.map.cluster.ClusterDialogFragment;
import app.map.cluster.ClusterMarkerItem;
import app.map.cluster.ClusterRenderer;

import app.screen.CenteredSnapHelper;

import app.support.DisplayValueUtils;
import app.support.PageLoadTracker;

import app.reportui.PhoneNumberOptionsDialog;
import app.binding.ActionsBottomSheetDialog;

import javax.inject.Provider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Fragment displaying MapTemplate Document
 */
public class MapTemplateFragment extends DocumentFilterFragment<ListTemplateItem>
        implements PhoneNumberOptionsDialog.PhoneNumberOptionListener,
        BaseCardAdapter.CardActionListener,
        com.google.android.gms.maps.OnMapReadyCallback,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnMapClickListener,
        com.google.maps.android.clustering.ClusterManager.OnClusterClickListener<ClusterMarkerItem>,
        com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<ClusterMarkerItem> {

	/**
	 * Only fine location is requested and checked; enableMyLocation turns the location layer on
	 * only when every permission in this array is held.
	 */
	private static final String[] REQUIRED_LOCATION_PERMISSION = { Manifest.permission.ACCESS_FINE_LOCATION };
	/**
	 * Ties the permission request to the annotated enableMyLocation method, so both must keep
	 * using this one value.
	 */
	private static final int MY_LOCATION_REQUEST_CODE = 1010;

	/**
	 * Supplied by MapTemplateFragmentInjector and needed before setupViews builds the view model.
	 */
	ViewModelProvider.Factory viewModelFactory;

	CardAdapterFactory adapterFactory;

	IntentFactory intentFactory;

	Provider<AnalyticsTracker2> analyticsProvider;

	PermissionDelegate permissionHelper;

	ColorScheme theme;

	private FragmentMapTemplateBinding binding;

	private GoogleMap googleMap;

	private ClusterRenderer clusterRenderer;

	private com.google.maps.android.clustering.ClusterManager<ClusterMarkerItem> clusterManager;

	private List<ClusterMarkerItem> clusterItems;

	private MapViewModel viewModel;

	private BaseCardAdapter mapAdapter;

	private BottomSheetBehavior bottomSheetBehavior;

	// Bottom sheet height
	private float bottomSheetHeight;

	// Pin color value
	private int pinColorValue;

	// Padding when zooming to a cluster's bounds
	private int markerPadding;

	private MapTemplateModel.ViewMappings viewMappings;

	// Whether we have a two-pane layout
	private boolean isTwoPaneLayout;

	@Override
	protected void setupViews() {
		// Scoped to this fragment, so the view model, with its selected position and bottom sheet
		// state, outlives view re-creation but not the fragment.
		viewModel = new ViewModelProvider(this, viewModelFactory).get(MapViewModel.class);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view model is bound here, so setupViews must have run before onCreateView.
		binding = (FragmentMapTemplateBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_map_template, container, false);
		binding.setState(viewModel);
		binding.setViewModel(theme);
		binding.setLifecycleOwner(this);

		binding.subtitle.setOnClickListener(this::onListButtonClick);

		updateToolbar();

		// Initialize map and bottom sheet in the layout
		setupMap();

		// Set initial visibility state for the unclustered items list
		setListVisible(viewModel.isFilterEnabled() && (!viewModel.hasNoParamValues() || getDocumentFilters() != null && !viewModel.filterSelected));

		binding.card.setOnClickListener(this::onRetryClick);

		return binding.getRoot();
	}

	private void setListVisible(boolean visible) {
		binding.footer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setLocateButtonVisible(boolean visible) {
		// The button stays hidden while a fetch is running, whatever the caller asks for.
		binding.title.setVisibility(!viewModel.getProgressLiveData().isTrue() && visible
				? View.VISIBLE : View.GONE);
	}

	private void updateToolbar() {
		final AppCompatActivity activity = ((AppCompatActivity) requireActivity());
		activity.setSupportActionBar(binding.emptyState.toolbar);
		binding.emptyState.title.setText(viewModel.getTemplateTitle());
		String subtitle = viewModel.getSortModeLabel();
		binding.subtitle.setText(subtitle);
		// INVISIBLE rather than GONE keeps the toolbar row's layout stable when the subtitle is
		// empty.
		binding.subtitle.setVisibility(subtitle.isEmpty() ? View.INVISIBLE : View.VISIBLE);
		setBackButtonDescription(viewModel.getTemplateTitle());

		final ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			configureActionBar(actionBar, binding.emptyState.title);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			// Re-attaches this fragment's toolbar as the support action bar, since another
			// fragment may have replaced it while this one was hidden.
			updateToolbar();
		}
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

		// Read in onAttach so the value is ready when the map callback pads the map above the
		// bottom sheet.
		bottomSheetHeight = context.getResources().getDimension(R.dimen.map_bottom_sheet_height);
		float bottomSheetPeekHeight = context.getResources().getDimension(R.dimen.map_bottom_sheet_peek_height);
		markerPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_10x);
		// Fallback pin colour for items whose own pin colour cannot be parsed.
		pinColorValue = theme.getPrimaryColor();
	}

	@Override
	public boolean canHandleBack() {
		// Back presses are never consumed here.
		return false;
	}

	@Override
	protected AnalyticsTracker2 getAnalyticsTracker() {
		return analyticsProvider.get();
	}

	@Override
	public MapViewModel createViewModel() {
		return viewModel;
	}

	@Override
	public String getIdentifier() {
		return AnalyticsTracker2.ScreenType.MAP.getValue();
	}

	@Override
	protected void addEmptyStateView(View emptyStateView) {
		binding.frameContainer.removeAllViews();
		// Only one empty-state view is kept; any previous one is removed first.
		binding.frameContainer.addView(emptyStateView,
				new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.CENTER));
	}

	@Override
	protected void refreshContent() {
		viewModel.refreshDocument();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Asking only on a fresh start avoids re-prompting after a configuration change or process
		// restore.
		if (savedInstanceState == null) {
			// Ask for location permission if we don't already have it
			requestLocationPermission();
		}
	}

	/**
	 * Sets up the Google map, and the bottom sheet, and initializes our state
	 */
	private void setupMap() {
		Context context = requireContext();
		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
		// The map fragment comes from the layout; without it nothing on this screen can work, so
		// fail fast.
		Objects.requireNonNull(mapFragment, "Failed to find SupportMapFragment");
		// Registers this fragment for the asynchronous map-ready callback; googleMap stays null
		// until it fires.
		mapFragment.getMapAsync(this);

		// Only takes effect if the map fragment's view already exists at this point.
		moveWatermark(mapFragment);

		bottomSheetBehavior = BottomSheetBehavior.from(binding.footer);
		// The sheet starts expanded.
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

		// Set up the RecyclerView
		mapAdapter = adapterFactory.create(context, theme);
		mapAdapter.setFixedWidthFromDimen(context, R.dimen.item_map_card_width);
		mapAdapter.setActionListener(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		// Two-pane means a landscape tablet; only then is the card list end-padded.
		isTwoPaneLayout = KeyboardAndScreenUtils.isLandscape(context) && KeyboardAndScreenUtils.isTablet(context);
		if (isTwoPaneLayout) {
			applyMapPadding();
		}
		binding.list.setLayoutManager(layoutManager);
		binding.list.setAdapter(mapAdapter);
		mapAdapter.setSelectionListener(this::scrollToItem);
		// Tablets and landscape use a centring snap, phones in portrait a one-card pager snap.
		SnapHelper snapHelper = KeyboardAndScreenUtils.isTablet(context) || KeyboardAndScreenUtils.isLandscape(context)
				? new CenteredSnapHelper() : new PagerSnapHelper();
		snapHelper.attachToRecyclerView(binding.list);
		binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
			private boolean scrollPending;
			private int scrollTargetPosition;

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				PageLoadTracker.INSTANCE.onUserInteraction();

				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Runs on every idle, so the card highlight follows the last recorded target
					// even when no marker change is pending.
					MapTemplateFragment.this.updateSelectedItem(scrollTargetPosition);
					if (scrollPending) {
						// The marker and camera move only once, after scrolling settles, not on
						// every scroll frame.
						MapTemplateFragment.this.selectMarker(scrollTargetPosition, true);
						scrollPending = false;
					}
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				// Scrolling backwards, or in two-pane layout, tracks the first fully visible card;
				// otherwise the last one. NO_POSITION, when no card is fully visible, is ignored.
				int position = (dx < 0 || isTwoPaneLayout)
						? layoutManager.findFirstCompletelyVisibleItemPosition()
						: layoutManager.findLastCompletelyVisibleItemPosition();
				if (position != RecyclerView.NO_POSITION
						&& position != viewModel.getSelectedIndex()) {
					// The selected item changes once scrolling has finished
					scrollTargetPosition = position;
					scrollPending = true;
				}
			}
		});
	}

	/**
	 * Moves the Google watermark view to the end of the map fragment's view and centres it horizontally.
	 * @param mapFragment - fragment with map containing watermark and embedding view structure
	 */
	private void moveWatermark(SupportMapFragment mapFragment) {
		// The map view may not exist yet; the watermark is then left where it is.
		if (mapFragment.getView() != null) {
			final ViewGroup mapFragmentView = (ViewGroup) mapFragment.getView();
			final View gMapWatermark = mapFragmentView.findViewWithTag("GoogleWatermark");
			if (gMapWatermark != null) {
				((ViewGroup) gMapWatermark.getParent()).removeView(gMapWatermark);
				// Re-adding to the map fragment's root view puts the watermark last, so it draws
				// on top.
				mapFragmentView.addView(gMapWatermark);
				ViewGroup.LayoutParams layoutParams = gMapWatermark.getLayoutParams();
				((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
			}
		}
	}

	/**
	 * Pads the end of the card list by half of the screen width
	 */
	private void applyMapPadding() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// On a 1280 px wide screen the end padding is 640 px, which lets the last card scroll to
		// the left half, clear of the map on the right.
		binding.list.setPaddingRelative(
				binding.list.getPaddingStart(),
				binding.list.getPaddingTop(),
				displayMetrics.widthPixels / 2,
				binding.list.getPaddingBottom()
		);
		// Without this the padded area would clip cards instead of letting them scroll into it.
		binding.list.setClipToPadding(false);
	}

	private void setMarkerTalkback(ListTemplateItem item, ClusterMarkerItem marker) {
		// Empty defaults keep the formatted description valid when the title or address is
		// missing.
		String title = "";
		String address = "";

		if (viewMappings != null) {
			CardModel card = CardModel.from(item, viewMappings, requireContext(), 0, 0);
			if (card.getTitle() != null) {
				title = card.getTitle();
			}
		}
		if ((item.getLocation() != null) && (item.getLocation().getAddress() != null)) {
			address = item.getLocation().getAddress();
		}
		marker.setTitle(String.format(getString(R.string.map_single_item_talkback_description), title, address));
	}

	/**
	 * Shows a dialog with all of the items that are included in the given cluster
	 */
	private void showClusterDialog(Collection<ClusterMarkerItem> items) {
		// An empty cluster opens no dialog.
		if (!items.iterator().hasNext()) {
			return;
		}

		List<ListTemplateItem> templateItems = findClusterItems(items);

		ClusterDialogFragment.newInstance(
				requireContext().getString(R.string.cluster_dialog_title, templateItems.size()),
				templateItems,
				mapAdapter.getViewMappings(),
				mapAdapter.getItemViews()
		).show(getChildFragmentManager(), null);
	}

	/**
	 * Return list of items included in the given cluster
	 */
	private List<ListTemplateItem> findClusterItems(Collection<ClusterMarkerItem> markerItems) {
		// Indexing by id keeps the lookup linear; duplicate ids keep the last item.
		Map<String, ListTemplateItem> itemsMap = new HashMap<>();

		for (ListTemplateItem item : mapAdapter.getItems()) {
			itemsMap.put(item.getId(), item);
		}

		List<ListTemplateItem> result = new ArrayList<>();

		for (ClusterMarkerItem markerItem : markerItems) {
			// A marker whose id is no longer in the adapter adds null to the result.
			result.add(itemsMap.get(markerItem.getItemId()));
		}
		return result;
	}

	/**
	 * Builds a set of bounds that contain all of the cluster item positions
	 *
	 * @return LatLngBounds that contain all of the positions
	 */
	private LatLngBounds buildBounds(Collection<ClusterMarkerItem> items) {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (ClusterMarkerItem item : items) {
			builder.include(item.getPosition());
		}
		// Throws IllegalStateException if items is empty, since bounds need at least one point.
		return builder.build();
	}

	/**
	 * Create a new instance of MapTemplateFragment for the given display configuration.
	 *
	 * @param documentId            The document id.
	 * @param documentParams        The document params.
	 * @param documentContext       The document context.
	 * @param itemId                The item id.
	 * @param shouldDisplayHomeAsUp boolean indicating whether this fragment should display home as up
	 * @param documentFilters       The filters of this document.
	 * @param favoriteId            The favorite id.
	 * @return A new instance of the MapTemplateFragment.
	 */
	public static MapTemplateFragment newInstance(
			String documentId,
			List<ParamValue<?>> documentParams,
			String documentContext,
			String itemId,
			boolean shouldDisplayHomeAsUp,
			List<ListParamFilterValue> documentFilters,
			String favoriteId) {
		MapTemplateFragment fragment = new MapTemplateFragment();
		final Bundle args = new Bundle();
		args.putString("DOCUMENT_ID", documentId);
		args.putString("FAVORITE_ID", favoriteId);
		args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams));
		args.putString("DOCUMENT_CONTEXT", documentContext);
		args.putString("ITEM_ID", itemId);
		args.putString("FAVORITE_ID", favoriteId);
		args.putParcelable("ARG_DOCUMENT_FILTERS", ParamValue.wrapParcelList(documentFilters));
		args.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", shouldDisplayHomeAsUp);
		// Arguments go through setCachedArguments rather than setArguments.
		fragment.setCachedArguments(args);
		return fragment;
	}

	@Override
	protected boolean isEmbedded() { return false; }

	/**
	 * Fragment populated with view model
	 */
	@Override
	protected void observeFavoriteState() {
		super.observeFavoriteState();
		viewModel.getSubtitleLiveData().observe(this, this::onTitleChanged);
		// Loading starts before the map state observer is attached, so a result arriving
		// immediately is still delivered through LiveData.
		viewModel.requestFilterRefresh();
		viewModel.getStateLiveData3().observe(this, this::onItemsLoaded);
		viewModel.getToggleLiveData().observe(this, this::onMapTypeChanged);
		viewModel.getErrorState().observeTrigger(this, this::showNoNetworkError);
	}

	/**
	 * The list button was clicked
	 */
	private void onListButtonClick(View view) {
		showResetDialog();
	}

	/**
	 * User clicked the retry button, so we try to reload the fragment
	 */
	private void onRetryClick(View view) {
		refreshContent();
	}

	/**
	 * The view model has a new toolbar title to display
	 */
	private void onTitleChanged(String title) {
		if (title != null) {
			updateToolbar();
		}
	}

	/**
	 * The view model has items to display.
	 */
	private void onItemsLoaded(final MapViewModel.MapState state) {
		setListVisible(viewModel.isFilterEnabled() && (!viewModel.hasNoParamValues() || getDocumentFilters() != null && !viewModel.filterSelected));
		final List<ListTemplateItem> items = state.getItems();
		// Also stores the view mappings, which setMarkerTalkback needs to build marker titles.
		mapAdapter.updateItems(items, state.getItemViews2(), viewMappings = state.getViewMappings2());
		int targetPosition = viewModel.getSelectedIndex();
		// Position 0 is already showing, so only later, in-range positions are scrolled to.
		if (targetPosition > 0 && targetPosition < items.size()) {
			binding.list.scrollToPosition(targetPosition);
		}
		// Does nothing until the map is ready; the map-ready callback calls it again.
		refreshMapMarkers();
		// The locate button shows only when there are no items.
		setLocateButtonVisible(items.size() == 0);
		viewModel.requestInitialFilter();
	}

	/**
	 * The view model has changed its map type setting
	 */
	private void onMapTypeChanged(final Boolean satellite) {
		if (googleMap != null) {
			// Update the map to reflect the new state
			googleMap.getUiSettings().setAllGesturesEnabled(satellite);
		}
	}

	/**
	 * The user clicked on the map
	 */
	@Override
	public void onMapClick(@NonNull LatLng latLng) {
		// A tap on the map toggles the bottom sheet.
		if (viewModel.isAutoFilter()) {
			collapseBottomSheet();
		} else {
			expandBottomSheet();
		}
	}

	/**
	 * Scrolls the RecyclerView to the given item index
	 */
	private void scrollToItem(int position) {
		binding.list.scrollToPosition(position);
	}

	/**
	 * Called when we have loaded all items, or when there have been changes to the items or their
	 * selection state
	 */
	private void refreshMapMarkers() {
		// Markers need the map, cluster manager and adapter together; whichever arrives last
		// triggers the rebuild.
		if (googleMap == null || clusterManager == null || mapAdapter == null) return;

		// Clear the map
		googleMap.clear();
		// Both the map and the cluster manager are cleared so no stale markers survive.
		clusterManager.clearItems();

		clusterItems = new ArrayList<>();

		if (mapAdapter.getItems().size() == 0) {
			// Nothing more to do here
			return;
		}

		int targetPosition = viewModel.getSelectedIndex();
		// Without a selection, the first item is used.
		if (targetPosition < 0) {
			// Without a selection, select the first item
			targetPosition = 0;
		}

		// Add the updated items
		List<ListTemplateItem> items = mapAdapter.getItems();
		for (int i = 0, c = items.size(); i < c; i++) {
			ListTemplateItem item = items.get(i);
			// Items without coordinates get no marker, so marker indexes into clusterItems can
			// differ from adapter positions; setIndex keeps the adapter position for click
			// handling.
			if (item.getLocation() != null && item.getLocation().getCoordinates() != null) {
				Location.Coordinates coordinates = item.getLocation().getCoordinates();
				LatLng latLng = new LatLng(coordinates.getLatitude(), coordinates.getLongitude());
				ClusterMarkerItem marker = new ClusterMarkerItem(latLng);
				marker.setRank(i);
				marker.setItemId(item.getId());
				marker.setSnippet(item.getLocation().getAddress());
				marker.setColor(DisplayValueUtils.parseColor(item.getPinColor(), pinColorValue));
				marker.setHighlighted(i == targetPosition);
				setMarkerTalkback(item, marker);
				clusterItems.add(marker);
			}
		}

		clusterManager.addItems(clusterItems);
		// The cluster manager is told to recluster after its items are replaced.
		clusterManager.cluster();

		// Select and zoom to the appropriate item
		if (mapAdapter.getItems().size() > 0 && !clusterItems.isEmpty()) {
			// In the case where an item was removed from the list, we may not have a marker in this position anymore
			// so instead we select the last marker in the list
			int markerIndex = findMarkerIndex(targetPosition);
			if (markerIndex < 0) {
				// For example, when no marker has the target position, the last marker is used.
				markerIndex = clusterItems.size() - 1;
			}
			ClusterMarkerItem targetItem = clusterItems.get(markerIndex);

			if (targetItem != null) {
				// Zoom to the selected item
				float margin = googleMap.getMaxZoomLevel();
				// Zooms to three quarters of the maximum zoom level reported by the map.
				margin *= .75f;
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetItem.getPosition(), margin));

				mapAdapter.setSelectedPosition(targetItem.getRank());
			}
		}
	}

	/**
	 * Updates the selected RecyclerView item to match the item that has just been centered
	 */
	private void updateSelectedItem(int position) {
		if (mapAdapter != null) {
			mapAdapter.setSelectedPosition(position);
		}
	}

	/**
	 * Select a marker on the map when its content has been scrolled to
	 */
	private void selectMarker(int position, boolean animate) {
		// No markers have been built yet, so there is nothing to select.
		if (clusterItems == null) return;

		// Unselect the original marker
		int original = viewModel.getSelectedIndex();
		// The previous selection is read from the view model before it is overwritten at the end.
		int originalIndex = findMarkerIndex(original);
		if (originalIndex >= 0) {
			ClusterMarkerItem marker = clusterItems.get(originalIndex);
			if (marker != null) {
				marker.setHighlighted(false);
				clusterRenderer.updateClusterItem(marker);
			}
		}

		// Select the new marker
		int positionIndex = findMarkerIndex(position);
		if (positionIndex >= 0) {
			ClusterMarkerItem marker = clusterItems.get(positionIndex);
			if (marker != null) {
				marker.setHighlighted(true);
				clusterRenderer.updateSelectedClusterItem(marker);

				// Animated camera moves are used for user scrolling, instant ones otherwise.
				if (animate) {
					googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
				} else {
					googleMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
				}
			}
		}

		// Stored even when no marker has this position.
		viewModel.setSelectedIndex(position);
	}

	/**
	 * Returns the index in clusterItems of the marker for the given adapter position, or -1
	 */
	private int findMarkerIndex(int position) {
		for (int i = 0, c = clusterItems.size(); i < c; i++) {
			if (clusterItems.get(i).getRank() == position) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Expand the bottom sheet and update the new logical state
	 */
	private void expandBottomSheet() {
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		viewModel.setAutoFilter(true);
	}

	/**
	 * Collapse the bottom sheet and update the new logical state
	 */
	private void collapseBottomSheet() {
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		viewModel.setAutoFilter(false);
	}

	/**
	 * Called when the GoogleMap is initialized
	 */
	@Override
	public void onMapReady(@NonNull final GoogleMap map) {
		Context context = requireContext();

		// Initialize the cluster manager and its renderer with the context and the map.
		clusterManager = new com.google.maps.android.clustering.ClusterManager<>(context, map);
		// The cluster manager is created here because it needs the map instance.
		clusterManager.setOnClusterClickListener(this);
		clusterManager.setOnClusterItemClickListener(this);

		clusterRenderer = new ClusterRenderer(context, map, clusterManager);
		// The renderer must be set before markers are added in refreshMapMarkers.
		clusterManager.setRenderer(clusterRenderer);

		// Point the map's listeners at this fragment and the cluster manager
		googleMap = map;
		googleMap.setOnCameraMoveStartedListener(this);
		googleMap.setOnMapClickListener(this);
		// The cluster manager gets the map's marker and camera callbacks so it can handle clicks
		// and recluster.
		googleMap.setOnCameraIdleListener(clusterManager);
		googleMap.setOnMarkerClickListener(clusterManager);

		// Keep the map content above the bottom sheet
		googleMap.setPadding(0, 0, 0, (int) bottomSheetHeight);
		refreshMapMarkers();

		// Also runs from the permission result via the request-code annotation, so it must handle
		// a ready map.
		enableMyLocation();
	}

	@pub.devrel.easypermissions.AfterPermissionGranted(MY_LOCATION_REQUEST_CODE)
	@SuppressLint("MissingPermission") // Permission presence is asserted in hasPermissions
	private void enableMyLocation() {
		if (googleMap != null && permissionHelper.hasPermissions(REQUIRED_LOCATION_PERMISSION)) {
			// Enable the location layer.
			googleMap.setMyLocationEnabled(true);
		}
	}

	/**
	 * An item on a marker was clicked, so we move to the appropriate card in the list
	 */
	@Override
	public boolean onClusterItemClick(@NonNull ClusterMarkerItem clusterMarkerItem) {
		// The adapter position stored on the marker, which can differ from its index in
		// clusterItems.
		int position = clusterMarkerItem.getRank();

		if (viewModel.isAutoFilter()) {
			// With the sheet expanded, the scroll listener selects the marker once scrolling
			// stops.
			binding.list.smoothScrollToPosition(position);
		} else {
			selectMarker(position, true);
			if (!viewModel.isAutoFilter()) {
				expandBottomSheet();
			}

			binding.list.scrollToPosition(position);
			updateSelectedItem(position);
		}
		// The click is consumed so the map does not run its default marker behaviour.
		return true;
	}

	/**
	 * The marker has been clicked - displays all items included in the cluster
	 */
	@Override
	public boolean onClusterClick(@NonNull com.google.maps.android.clustering.Cluster<ClusterMarkerItem> cluster) {
		// Markers at one point cannot be separated by zooming, so their items are listed in a
		// dialog instead.
		if (allSameLocation(cluster)) {
			// Show the items of this cluster in a dialog
			showClusterDialog(cluster.getItems());

			// Collapse the bottom sheet so the user can see the rest of the map
			if (viewModel.isAutoFilter()) {
				collapseBottomSheet();
			}

			// Not consuming the click leaves the map's default behaviour for it.
			return false;
		} else {
			// Animate the camera to the bounds of all items included in this cluster
			googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(cluster.getItems()), markerPadding));

			// Consume the click because we're zooming in
			return true;
		}
	}

	/**
	 * @return {@code true} if all cluster items have the same position as the cluster
	 */
	private boolean allSameLocation(com.google.maps.android.clustering.Cluster<ClusterMarkerItem> cluster) {
		for (ClusterMarkerItem item : cluster.getItems()) {
			// Exact LatLng equality; nearby but different points count as different.
			if (!item.getPosition().equals(cluster.getPosition())) {
				return false;
			}
		}

		return true;
	}

	@Nullable
	@Override
	public UrlModel createUrlModel(@NonNull String url) {
		// No URL models are produced here.
		return null;
	}

	@Override
	public void onCardClicked(@NonNull ListTemplateItem item) {
		onItemClicked(item);
	}

	/**
	 * The "Call" button was clicked.
	 */
	@Override
	public void onCallClicked(@NonNull final ListTemplateItem item) {
		// A phone without a number is treated as missing.
		if (item.getPhone() != null && item.getPhone().getNumber() != null) {
			dialPhone(item.getPhone());
		} else {
			SnackbarBuilder.makeLongWithResId(R.string.err_missing_phone_number).show(binding.getRoot());
		}
	}

	/**
	 * The "Navigate" button was clicked.
	 */
	@Override
	public void onNavigateClicked(@NonNull final ListTemplateItem item) {
		if (item.getLocation() == null) {
			SnackbarBuilder.makeLongWithResId(R.string.err_missing_location).show(binding.getRoot());
		} else {
			Location.Coordinates coordinates = item.getLocation().getCoordinates();
			if (coordinates != null) {
				navigateToLocation(
						coordinates.getLatitude(),
						coordinates.getLongitude(),
						item.getLocation().getAddress());
			} else {
				navigateToLocation(0, 0, item.getLocation().getAddress());
			}
		}
	}

	@Override
	public void onCameraMoveStarted(int state) {
		// Collapse the bottom sheet if it is expanded
		if (state == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
				&& viewModel.isAutoFilter()) {
			collapseBottomSheet();
		}
	}

	@Override
	public void onActionClicked(@NonNull ListTemplateItem item, @NonNull ActionModel action) {
		viewModel.runAction(action);
	}

	/**
	 * A card with several buttons offers them in the actions sheet.
	 */
	@Override
	public void onButtonsLoaded(List<ActionButtonModel> buttons) {
		ActionsBottomSheetDialog.newInstance(buttons)
				.show(getChildFragmentManager(), "actions");
	}

	@Override
	public void onRedirect(String url, String title) {
		AnalyticsTracker2 analyticsTracker = analyticsProvider.get();
		if (analyticsTracker != null) {
			analyticsTracker.trackActionConfirmation(url, title);
		}
	}

	// <editor-fold desc="Location Stuff">

	/**
	 * Requests Location permission.
	 * <p>
	 * If the permission has not been granted, requests it with a rationale message.
	 */
	private void requestLocationPermission() {
		// The rationale string is passed along for the delegate to show.
		if (!permissionHelper.hasPermissions(REQUIRED_LOCATION_PERMISSION)) {
			permissionHelper.requestPermissionsFromFragment(this, getString(R.string.permission_rationale_location),
					REQUIRED_LOCATION_PERMISSION, MY_LOCATION_REQUEST_CODE);
		}
	}

	/**
	 * Handles the result of requesting Location permissions.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarded so the delegate can dispatch to the method annotated with
		// MY_LOCATION_REQUEST_CODE.
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	// </editor-fold>

	@Override
	protected void initFilters() {
		// Filters are applied once, and never while a load is running.
		if (!viewModel.filterSelected
				&& !viewModel.isLoading()) {
			super.initFilters();
			viewModel.applyFilters(getDocumentId(), getDocumentParams(), getDocumentContext(), getFavoriteId(), getDocumentFilters());
			// Opening binds the document; the fetch is started here, as the list screen does after
			// applying its params.
			viewModel.refreshDocument();
			viewModel.requestFilterRefresh();
		}
	}

	@Override
	public void onOptionSelected(PhoneNumberOptionsDialog.PhoneOption choice, Phone phone) {
		Context context = requireContext();
		Intent intent;
		try {
			if (PhoneNumberOptionsDialog.PhoneOption.DIAL_NUMBER == choice) {
				// Only the dial option is tracked as a call action.
				trackAnalyticsClose();
				intent = intentFactory.createCallIntent(phone);
			} else {
				intent = intentFactory.createSmsIntent(phone);
			}
		} catch (IntentFactory.MAMBlockedException exception) {
			Toast.makeText(context, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show();
			return;
		}

		if (intent == null) {
			return;
		}

		if (!(intent.resolveActivity(context.getPackageManager()) != null)) {
			Toast.makeText(context, R.string.err_no_app_for_action, Toast.LENGTH_LONG).show();
			return;
		}

		// The chooser lets the user pick the dialler or messaging app every time.
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.chooser_title_universal)));
	}

	/**
	 * Initiates a phone call with the designated contact's phone number.
	 *
	 * @param phone
	 */
	private void dialPhone(final Phone phone) {
		Context context = requireContext();
		Intent intent;
		try {
			intent = intentFactory.createCallIntent(phone);
		} catch (IntentFactory.MAMBlockedException exception) {
			Toast.makeText(context, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show();
			return;
		}

		// Starts the call intent directly, without a chooser, when an app can handle it.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			startActivity(intent);
		} else {
			showNoAppError();
		}
	}

	private void navigateToLocation(double latitude, double longitude, String text) {
		Context context = requireContext();
		Intent intent;
		try {
			intent = intentFactory.createMapIntent(latitude, longitude, text);
		} catch (IntentFactory.MAMBlockedException exception) {
			Toast.makeText(context, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show();
			return;
		}
		Intent chooser =  Intent.createChooser(intent, getResources().getString(R.string.chooser_title_navigate));
		// Resolution is checked on the raw map intent, not on the chooser, which always resolves.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			startActivity(chooser);
		} else {
			showNoAppError();
		}
	}


	/**
	 * Show no app installed
	 */
	private void showNoAppError() {
		SnackbarBuilder.makeLongWithResId(R.string.err_no_app_for_action).show(binding.getRoot());
	}

	// <editor-fold desc="Analytics Stuff">
	/**
	 * Analytical interaction
	 */
	private void trackAnalyticsClose() {
		AnalyticsTracker2 tracker = analyticsProvider.get();
		if (tracker != null) {
			tracker.trackPhoneCall();
		}
	}
	// </editor-fold>

}
