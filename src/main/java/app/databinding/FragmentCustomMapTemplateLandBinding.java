/*
 * Binds the map screen layout to a colour scheme, a screen view model and a template view model.
 * Setters and observer callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later snapshots and clears those bits, reads each source whose mask matches, and
 * adds branch bits from 0x2000 upward while it runs. It then writes only the views whose masks
 * matched. The included bottom-sheet binding shares the lifecycle owner, invalidation and
 * pending-work checks, and is executed at the end of each pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.indoor.CustomMapViewState;
import app.indoor.LoadState;
import app.indoor.NavigationStage;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import custommap.CustomMapDirections;
import custommap.CustomMapViewModel;
import custommap.CustomMapTemplateViewModel;

import com.google.android.material.button.MaterialButton;
import com.dalrorix.sdk.MPIMapView;
import com.dalrorix.sdk.models.MPIMap;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import java.util.List;

/**
 * Binding for the map screen: three variables (item, viewState, mapState), nine observed sources
 * in local slots 0 to 8, and one included bottom-sheet binding, all tracked through bits of
 * mDirtyFlags.
 */
public class FragmentCustomMapTemplateLandBinding extends CustomMapFragmentBinding {

	/**
	 * Passed to mapBindings so the included layout becomes a nested binding object in the bindings
	 * array rather than a plain view.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	/**
	 * Lists views that have an id but no binding tag; mapBindings places each at the given slot so
	 * the constructor can cast slots 19 to 25.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		// Twenty-six view slots; slot 18 is the bottom-sheet layout included under slot 14.
		sIncludes = new ViewDataBinding.IncludedLayouts(26);
		sIncludes.setIncludes(14
				, new String[]{"custom_map_bottom_sheet"}
				, new int[]{18}
				, new int[]{R.layout.custom_map_bottom_sheet});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.solmetro.gd.R.id.container, 19);
		sViewsWithIds.put(R.id.map_template_constraint_layout, 20);
		sViewsWithIds.put(R.id.bannerMessageView, 21);
		sViewsWithIds.put(R.id.location_button_barrier, 22);
		sViewsWithIds.put(R.id.pathSelector, 23);
		sViewsWithIds.put(R.id.loadingLocationProgressView, 24);
		sViewsWithIds.put(R.id.locationLocationProgressText, 25);
	}

	/**
	 * Starts with every bit set so the first pass runs all branches; invalidateAll later uses the
	 * single 0x1000 bit instead.
	 */
	private long mDirtyFlags = -1L;
	/**
	 * Kept here because the superclass receives no reference to the overlay at slot 15.
	 */
	private final View mapOverlayView;

	/**
	 * mapBindings walks the root once and fills 26 slots. Slots with no matching view stay null,
	 * and a view of another type than expected fails at the casts in the private constructor.
	 */
	public FragmentCustomMapTemplateLandBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
	}

	private FragmentCustomMapTemplateLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 9 is the number of local observer slots. Every index passed to
		// updateLiveDataRegistration and every case in onFieldChange must stay below it. The three
		// nulls fill superclass view parameters that this layout has no view for.
		super(bindingComponent, root, 9
				, (ImageButton) bindings[11]
				, (ImageView) bindings[17]
				, (BannerMessageView) bindings[21]
				, (CustomMapItemBinding) bindings[18]
				, null
				, (FrameLayout) bindings[19]
				, (View) bindings[12]
				, (ConstraintLayout) bindings[16]
				, (CoordinatorLayout) bindings[14]
				, (MaterialButton) bindings[8]
				, (View) bindings[13]
				, (DrawerLayout) bindings[0]
				, (TextView) bindings[6]
				, (MaterialButton) bindings[10]
				, (ProgressView) bindings[24]
				, (Barrier) bindings[22]
				, null
				, (TextView) bindings[25]
				, (ConstraintLayout) bindings[20]
				, (MPIMapView) bindings[1]
				, (TextView) bindings[9]
				, (LinearLayout) bindings[7]
				, (TextView) bindings[3]
				, (View) bindings[2]
				, (ImageView) bindings[4]
				, (Spinner) bindings[23]
				, (ProgressView) bindings[5]
				, null
		);
		// Each setTag(null) clears the tag mapBindings used to locate that view, leaving the tag
		// free for app code.
		this.backButton.setTag(null);
		this.logoView.setTag(null);
		// Registers the bottom sheet as a contained binding, so a rebind it requests is forwarded
		// to this binding.
		setContainedBinding(this.toolbarLayout);
		this.currentLocation.setTag(null);
		this.controlsLayout.setTag(null);
		this.coordinatorLayout.setTag(null);
		this.primaryButton.setTag(null);
		this.separator.setTag(null);
		this.drawerLayout.setTag(null);
		this.titleView.setTag(null);
		this.secondaryButton.setTag(null);
		this.mapView.setTag(null);
		// Assigned here because it is a final field of this class, and it must be set before the
		// pass that invalidateAll schedules writes its visibility.
		this.mapOverlayView = (View) bindings[15];
		this.mapOverlayView.setTag(null);
		this.subtitleView.setTag(null);
		this.buttonRow.setTag(null);
		this.nextStep.setTag(null);
		this.scrim.setTag(null);
		this.locationIcon.setTag(null);
		this.loadingView.setTag(null);
		// Tags the root with this binding so DataBindingUtil.getBinding can find it.
		setRootTag(root);
		// Runs before any variable is set, so a first pass would see null item, viewState and
		// mapState. The load state is then null and the map view stays GONE until setters request
		// another pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x1000 appears in every mask of executeBindings (for example 0x1d26, 0x1ffc), so
				// this one bit forces a full rebind.
				mDirtyFlags = 0x1000L;
		}
		// The bottom sheet is invalidated too; its pass runs from executeBindingsOn at the end of
		// this binding's pass.
		toolbarLayout.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the bottom sheet alone still counts, so a caller checking before
		// executePendingBindings does not skip a pass the sheet needs.
		if (toolbarLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * Unknown ids return false without touching any state. A known id with a value of the wrong
	 * type fails at the cast.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Id 124 sets the theme and id 133 the map state; these are the same numeric ids the
		// analytics binding uses for theme and settings.
		if (124 == variableId) {
			setItem((ColorScheme) variable);
		}
		else if (92 == variableId) {
			setViewState((CustomMapViewModel) variable);
		}
		else if (133 == variableId) {
			setMapState((CustomMapTemplateViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	/**
	 * The field is written outside the lock and the bit inside it. executeBindings reads the field
	 * only after taking the bits, so the value is used in the current pass or in the one this call
	 * requests.
	 */
	@Override
	public void setViewState(CustomMapViewModel ViewState) {
		this.viewState = ViewState;
		synchronized(this) {
			// Bit 0x400 marks the view state; it drives the map LiveData and the name masks 0x1d26
			// and 0x1404.
			mDirtyFlags |= 0x400L;
		}
		// Notifies property listeners registered on this binding under the same id that
		// setVariable dispatches.
		notifyPropertyChanged(92);
		super.requestRebind();
	}
	@Override
	public void setItem(ColorScheme Item) {
		this.item = Item;
		synchronized(this) {
			// Bit 0x200 marks the colour scheme, read through masks 0x1200 and 0x1a10.
			mDirtyFlags |= 0x200L;
		}
		notifyPropertyChanged(124);
		super.requestRebind();
	}
	@Override
	public void setMapState(CustomMapTemplateViewModel MapState) {
		this.mapState = MapState;
		synchronized(this) {
			// Bit 0x800 marks the map state; nearly every LiveData read below includes it.
			mDirtyFlags |= 0x800L;
		}
		notifyPropertyChanged(133);
		super.requestRebind();
	}

	/**
	 * Forwards the owner so the bottom sheet's LiveData observers start and stop with the same
	 * lifecycle as this binding's.
	 */
	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * A true return makes ViewDataBinding schedule a rebind; false drops the callback.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot N sets bit 1 << N (slot 0 gives 0x1, slot 8 gives 0x100); the same slot numbers are
		// passed to updateLiveDataRegistration.
		switch (localFieldId) {
			case 0 :
				return onChangeSelection((CustomMapItemBinding) object, fieldId);
			case 1 :
				return onChangeExpanded((LiveData<Boolean>) object, fieldId);
			case 2 :
				return onChangeMap((LiveData<MPIMap>) object, fieldId);
			case 3 :
				return onChangeEnabled((LiveData<Boolean>) object, fieldId);
			case 4 :
				return onChangeAccessibility((LiveData<CustomMapViewState>) object, fieldId);
			case 5 :
				return onChangeMarkers((LiveData<CustomMapDirections>) object, fieldId);
			case 6 :
				return onChangeBadgeCount((LiveData<Integer>) object, fieldId);
			case 7 :
				return onChangeTitle((LiveData<String>) object, fieldId);
			case 8 :
				return onChangeStatus((LiveData<LoadState>) object, fieldId);
		}
		// Slots outside 0 to 8 are ignored.
		return false;
	}
	/**
	 * Only field id 0, the id sent for a whole-object or LiveData change, marks the bit; other
	 * property ids are ignored.
	 */
	private boolean onChangeSelection(CustomMapItemBinding Selection, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Bit 0x2 lies in masks 0x1d26 and 0x1d06, so a new expanded value recomputes the loaded flag
	 * and both sheet content visibilities.
	 */
	private boolean onChangeExpanded(LiveData<Boolean> Expanded, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Bit 0x4 feeds 0x1d26, 0x1d06, 0x1404 and 0x1c24, so a new map recomputes the loaded flag,
	 * both name texts and the path buttons.
	 */
	private boolean onChangeMap(LiveData<MPIMap> Map, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Bit 0x8 feeds only 0x1808, the visibility of the controls and coordinator layouts.
	 */
	private boolean onChangeEnabled(LiveData<Boolean> Enabled, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Bit 0x10 feeds 0x1a10 and 0x1810: the back button's tint, drawable and visibility, the logo
	 * and the three navigation views.
	 */
	private boolean onChangeAccessibility(LiveData<CustomMapViewState> Accessibility, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Bit 0x20 feeds only 0x1c24, the path buttons.
	 */
	private boolean onChangeMarkers(LiveData<CustomMapDirections> Markers, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x20L;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Bit 0x40 feeds only 0x1840, the instruction icon.
	 */
	private boolean onChangeBadgeCount(LiveData<Integer> BadgeCount, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x40L;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Bit 0x80 feeds only 0x1880, the instruction text.
	 */
	private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x80L;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Bit 0x100 feeds 0x1900 and also 0x1d26 and 0x1d06, so a load-state change refreshes the
	 * loaded views and the sheet content visibility.
	 */
	private boolean onChangeStatus(LiveData<LoadState> Status, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x100L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for
		// the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// The variables are read once into locals, so the whole pass uses one consistent set even
		// if a setter runs meanwhile.
		ColorScheme item = this.item;
		CustomMapViewModel viewState = this.viewState;
		CustomMapTemplateViewModel mapState = this.mapState;

		int itemUnselectedColor;
		// Example: setItem alone leaves 0x200, which matches 0x1200, so the colour is read; with a
		// null scheme it stays 0.
		if ((dirtyFlags & 0x1200L) != 0 && item != null) {
			// read item.getUnselectedColor()
			itemUnselectedColor = item.getUnselectedColor();
		}
		else {
			itemUnselectedColor = 0;
		}

		boolean mapLoaded;
		MPIMap currentMap;
		String mapName;
		// The map LiveData is read when the map, subscription, view state, map state or markers
		// change, since several later blocks depend on currentMap.
		if ((dirtyFlags & 0x1d26L) != 0) {
				LiveData<MPIMap> mapLiveData = null;
				if (viewState != null) {
					// read viewState.getMapLiveData()
					mapLiveData = viewState.getMapLiveData();
				}
			// Re-registering slot 2 on each match moves the observer to the LiveData the current
			// view state returns, or removes it when that is null.
			updateLiveDataRegistration(2, mapLiveData);

				if (mapLiveData != null) {
					currentMap = mapLiveData.getValue();
				}
				else {
					currentMap = null;
				}
			// Example: a change of the map alone (0x4) matches 0x1d06, so mapLoaded is recomputed.
			long mapDirtyFlags = dirtyFlags & 0x1d06L;
			if (mapDirtyFlags != 0) {
				mapLoaded = currentMap != null;
				if (mapDirtyFlags != 0) {
					if (mapLoaded) {
							dirtyFlags |= 0x4000L;
							// Bits from 0x2000 upward are set inside this pass only; they pick
							// later branches, for example 0x4000 (map loaded) lets the expanded
							// value be read below.
							dirtyFlags |= 0x400000L;
					}
					else {
							dirtyFlags |= 0x2000L;
							dirtyFlags |= 0x200000L;
					}
				}
			}
			else {
				mapLoaded = false;
			}
			// mapName stays null when no map is loaded or when neither the view state nor the map
			// changed; the text views are written only under this same 0x1404 mask.
			if ((dirtyFlags & 0x1404L) != 0 && currentMap != null) {
				// read viewState.getMapLiveData().getValue().getName()
				mapName = currentMap.getName();
			}
			else {
				mapName = null;
			}
		}
		else {
			currentMap = null;
			mapName = null;
			mapLoaded = false;
		}

		int navigationViewsVisibility;
		int loadedVisibility;
		boolean isLoading;
		Drawable accessibilityDrawable;
		LoadState loadingStateValue;
		int instructionIcon;
		boolean logoVisible;
		boolean routeOverview;
		boolean accessibilityEnabled;
		String instructionText;
		boolean hasLocationSubscription;
		boolean noLocationSubscription;
		LiveData<LoadState> loadingState;
		boolean isLoaded;
		List<MPIMap> maps;
		// Mask 0x1ffc covers every source bit except the sheet's slot 0 and the expanded slot 1,
		// so all reads from the template model sit inside it. When it misses, each value keeps its
		// zero, false or null default.
		if ((dirtyFlags & 0x1ffcL) != 0) {
			if ((dirtyFlags & 0x1808L) != 0) {
					LiveData<Boolean> subscriptionLiveData = null;
					if (mapState != null) {
						// read mapState.getHasLocationSubscription()
						subscriptionLiveData = mapState.getHasLocationSubscription();
					}
				// Slot 3 follows the template model's subscription LiveData; a null model
				// unregisters it.
				updateLiveDataRegistration(3, subscriptionLiveData);

					Boolean subscriptionValue = null;
					if (subscriptionLiveData != null) {
						subscriptionValue = subscriptionLiveData.getValue();
					}
					boolean subscribed = subscriptionValue != null ? subscriptionValue.booleanValue() : false;
					// Null becomes false for both values, so with no value yet both rooms views
					// are hidden.
					hasLocationSubscription = ViewDataBinding.safeUnbox(subscriptionValue);
					noLocationSubscription = !subscribed;
			}
			else {
				hasLocationSubscription = false;
				noLocationSubscription = false;
			}
			long mapViewStateDirtyFlags = dirtyFlags & 0x1a10L;
			// The map view state is read even when only the scheme changed, because choosing
			// between the white and the unselected tint needs the accessibility flag.
			if (mapViewStateDirtyFlags != 0) {
					LiveData<CustomMapViewState> mapViewStateLiveData = null;
					if (mapState != null) {
						// read mapState.getMapViewState()
						mapViewStateLiveData = mapState.getMapViewState();
					}
				// Slot 4 follows the map view state LiveData and is re-pointed on every matching
				// pass.
				updateLiveDataRegistration(4, mapViewStateLiveData);

					CustomMapViewState mapViewState = null;
					if (mapViewStateLiveData != null) {
						mapViewState = mapViewStateLiveData.getValue();
					}
					if (mapViewState != null) {
						// read mapState.getMapViewState().getValue().getAccessibility()
						accessibilityEnabled = mapViewState.getAccessibility();
					}
					else {
						accessibilityEnabled = false;
					}
				if (mapViewStateDirtyFlags != 0) {
					if (accessibilityEnabled) {
							dirtyFlags |= 0x40000L;
					}
					else {
							dirtyFlags |= 0x20000L;
					}
				}
				if ((dirtyFlags & 0x1810L) != 0) {
					if (accessibilityEnabled) {
							dirtyFlags |= 0x10000000L;
					}
					else {
							dirtyFlags |= 0x8000000L;
					}
				}
				// The drawable and the stage-dependent visibility need the state value, so they
				// are skipped when only the colour scheme changed (bit 0x200).
				long navigationDirtyFlags = dirtyFlags & 0x1810L;
				if (navigationDirtyFlags != 0) {
					accessibilityDrawable = AppCompatResources.getDrawable(this.backButton.getContext(),
							accessibilityEnabled ? R.drawable.ic_accessibility_selected : R.drawable.ic_accessibility_unselected);
				}
				else {
					accessibilityDrawable = null;
				}
				if (navigationDirtyFlags != 0) {
						NavigationStage mapViewModeStateGetCustomMapMode = null;
						if (mapViewState != null) {
							// read mapState.getMapViewState().getValue().getCustomMapMode()
							mapViewModeStateGetCustomMapMode = mapViewState.getCustomMapMode();
						}
						NavigationStage navigationStartedStage = NavigationStage.NAVIGATION_STARTED;
						boolean navigationStarted = mapViewModeStateGetCustomMapMode == navigationStartedStage;
						// A null mode counts as "not started": the logo shows and the navigation
						// views are GONE.
						logoVisible = mapViewModeStateGetCustomMapMode != navigationStartedStage;
						// Example: mode ROUTE_OVERVIEW shows the back button and the logo and sets
						// the navigation views GONE; NAVIGATION_STARTED hides the logo and shows
						// them.
						routeOverview = mapViewModeStateGetCustomMapMode == NavigationStage.ROUTE_OVERVIEW;
					if (navigationDirtyFlags != 0) {
						if (navigationStarted) {
								dirtyFlags |= 0x1000000L;
						}
						else {
								dirtyFlags |= 0x800000L;
						}
					}
					navigationViewsVisibility = navigationStarted ? View.VISIBLE : View.GONE;
				}
				else {
					routeOverview = false;
					navigationViewsVisibility = 0;
					logoVisible = false;
				}
			}
			else {
				accessibilityDrawable = null;
				routeOverview = false;
				navigationViewsVisibility = 0;
				logoVisible = false;
				accessibilityEnabled = false;
			}
			if ((dirtyFlags & 0x1c24L) != 0) {
					LiveData<CustomMapDirections> mapStateDirectionsState = null;
					if (mapState != null) {
						// read mapState.getDirectionsState()
						mapStateDirectionsState = mapState.getDirectionsState();
					}
				// Slot 5 follows the directions LiveData and is re-pointed on every matching pass.
				updateLiveDataRegistration(5, mapStateDirectionsState);

					CustomMapDirections mapStateDirectionsStateValue = null;
					if (mapStateDirectionsState != null) {
						mapStateDirectionsStateValue = mapStateDirectionsState.getValue();
					}
					// maps takes the directions value's current path maps. A null model, LiveData
					// or value leaves it null, and the path buttons then receive a null list.
					if (mapStateDirectionsStateValue != null) {
						// read mapState.getDirectionsState().getValue().getPreviousDirections()
						maps = mapStateDirectionsStateValue.getCurrentPathMaps();
					}
					else {
						maps = null;
					}
			}
			else {
				maps = null;
			}
			if ((dirtyFlags & 0x1840L) != 0) {
					LiveData<Integer> mapStateInstructionIcon = null;
					if (mapState != null) {
						// read mapState.getInstructionIcon()
						mapStateInstructionIcon = mapState.getInstructionIcon();
					}
				updateLiveDataRegistration(6, mapStateInstructionIcon);

					// safeUnbox turns a null icon value into resource 0.
					instructionIcon = ViewDataBinding.safeUnbox(mapStateInstructionIcon != null ? mapStateInstructionIcon.getValue() : null);
			}
			else {
				instructionIcon = 0;
			}
			if ((dirtyFlags & 0x1880L) != 0) {
					LiveData<String> mapStateInstructionText = null;
					if (mapState != null) {
						// read mapState.getInstructionText()
						mapStateInstructionText = mapState.getInstructionText();
					}
				// Slot 7 follows the instruction text LiveData; a null value reaches the text view
				// as null.
				updateLiveDataRegistration(7, mapStateInstructionText);

					if (mapStateInstructionText != null) {
						instructionText = mapStateInstructionText.getValue();
					}
					else {
						instructionText = null;
					}
			}
			else {
				instructionText = null;
			}
			long loadingDirtyFlags = dirtyFlags & 0x1900L;
			if (loadingDirtyFlags != 0) {
					if (mapState != null) {
						// read mapState.getLoadingState()
						loadingState = mapState.getLoadStateLiveData();
					}
					else {
						loadingState = null;
					}
				// Slot 8 may be registered again later in the same pass with the same LiveData,
				// when the sheet-state branch bits ask for a fresh load-state read.
				updateLiveDataRegistration(8, loadingState);

					if (loadingState != null) {
						loadingStateValue = loadingState.getValue();
					}
					else {
						loadingStateValue = null;
					}
					// A null loading state is neither loading nor loaded, so everything gated on
					// load stays hidden.
					isLoading = loadingStateValue == LoadState.LOADING;
					isLoaded = loadingStateValue == LoadState.SUCCESS;
				if (loadingDirtyFlags != 0) {
					if (isLoaded) {
							dirtyFlags |= 0x10000L;
					}
					else {
							dirtyFlags |= 0x8000L;
					}
				}
				// Example: LOADING makes isLoading true and leaves the map GONE; SUCCESS makes the
				// map VISIBLE and isLoading false.
				loadedVisibility = isLoaded ? View.VISIBLE : View.GONE;
			}
			else {
				isLoading = false;
				loadedVisibility = 0;
				isLoaded = false;
				loadingState = null;
				loadingStateValue = null;
			}
		}
		else {
			accessibilityDrawable = null;
			maps = null;
			loadingState = null;
			loadingStateValue = null;
			instructionText = null;
			navigationViewsVisibility = 0;
			isLoading = false;
			noLocationSubscription = false;
			loadedVisibility = 0;
			routeOverview = false;
			hasLocationSubscription = false;
			logoVisible = false;
			isLoaded = false;
			instructionIcon = 0;
			accessibilityEnabled = false;
		}
		// Bit 0x20000 is set only when accessibility is off, so the colour is refetched for the
		// non-white tint branch.
		if ((dirtyFlags & 0x20000L) != 0 && item != null) {
			itemUnselectedColor = item.getUnselectedColor();
		}

		boolean expanded;
		boolean collapsed;
		if ((dirtyFlags & 0x404000L) != 0) {
				LiveData<Boolean> expandedLiveData = null;
				if (mapState != null) {
					// read mapState.getExpanded()
					expandedLiveData = mapState.getRouteOverviewFlag();
				}
			// Slot 1 is registered only once a map is loaded (0x4000) or the 0x400000 branch bit
			// is set; otherwise its old observer stays.
			updateLiveDataRegistration(1, expandedLiveData);

				// expanded is read even when this pass has no loaded map, but the block below then
				// forces both sheet states off.
				expanded = ViewDataBinding.safeUnbox(expandedLiveData != null ? expandedLiveData.getValue() : null);
			if ((dirtyFlags & 0x4000L) != 0) {
				collapsed = !expanded;
			}
			else {
				collapsed = false;
			}
		}
		else {
			expanded = false;
			collapsed = false;
		}
		long mapDirtyFlags = dirtyFlags & 0x1d06L;
		if (mapDirtyFlags != 0) {
			// without a loaded map neither state applies
			if (!mapLoaded) {
				collapsed = false;
			}
			if (!mapLoaded) {
				expanded = false;
			}
			if (mapDirtyFlags != 0) {
				// Branch bits 0x4000000 (collapsed) and 0x100000 (expanded) trigger the second
				// load-state read below, because isLoaded is still false whenever 0x1900 missed.
				dirtyFlags |= collapsed ? 0x4000000L : 0x2000000L;
			}
			if ((dirtyFlags & 0x1d06L) != 0) {
				dirtyFlags |= expanded ? 0x100000L : 0x80000L;
			}
		}
		else {
			expanded = false;
			collapsed = false;
		}

		int backButtonTint;
		if ((dirtyFlags & 0x1a10L) != 0) {
			if (accessibilityEnabled) {
				// With accessibility on, the tint is plain white whatever the scheme.
				backButtonTint = getColorFromResource(this.backButton, com.zennetec.nowchat.R.color.white);
			}
			else {
				// With accessibility off the back button uses the unselected colour, which is 0 if
				// no colour scheme is set.
				backButtonTint = itemUnselectedColor;
			}
		}
		else {
			backButtonTint = 0;
		}
		// Example: with a map loaded, only the expanded LiveData changes (0x2). 0x1ffc missed, so
		// isLoaded was false. An expanded value of true sets 0x100000, this block reads the load
		// state afresh, and SUCCESS lets the button row show.
		if ((dirtyFlags & 0x4100000L) != 0) {
			if (mapState != null) {
				loadingState = mapState.getLoadStateLiveData();
			}
			updateLiveDataRegistration(8, loadingState);
			// When no LiveData is available, the value read earlier in this pass is used instead.
			isLoaded = (loadingState != null ? loadingState.getValue() : loadingStateValue) == LoadState.SUCCESS;
			if ((dirtyFlags & 0x1900L) != 0) {
				if (isLoaded) {
						dirtyFlags |= 0x10000L;
				}
				else {
						dirtyFlags |= 0x8000L;
				}
			}
		}

		long mapVisibilityDirtyFlags = dirtyFlags & 0x1d06L;
		boolean showCollapsedContent;
		boolean showExpandedContent;
		if (mapVisibilityDirtyFlags != 0) {
			// Content shows only when its sheet state is true and the load has succeeded.
			showExpandedContent = expanded ? isLoaded : false;
			showCollapsedContent = collapsed ? isLoaded : false;
		}
		else {
			showExpandedContent = false;
			showCollapsedContent = false;
		}

		// The drawable, logo and navigation visibilities were all computed under this same 0x1810
		// mask, so they are never written from their defaults.
		if ((dirtyFlags & 0x1810L) != 0) {
			ViewBindingAdapters.setImageSrc(this.backButton, accessibilityDrawable);
			ViewBindingAdapters.setVisibleState(this.backButton, routeOverview);
			ViewBindingAdapters.setVisibleState(this.logoView, logoVisible);
			this.nextStep.setVisibility(navigationViewsVisibility);
			this.scrim.setVisibility(navigationViewsVisibility);
			this.locationIcon.setVisibility(navigationViewsVisibility);
		}
		if ((dirtyFlags & 0x1a10L) != 0) {
			ViewBindingAdapters.setTintColor(this.backButton, backButtonTint);
		}
		if ((dirtyFlags & 0x1900L) != 0) {
			// The sheet root, the current-location button, the map and its overlay show only after
			// a successful load; the progress view shows only while loading.
			ViewBindingAdapters.setVisibleState(this.toolbarLayout.getRoot(), isLoaded);
			// The current-location button is cast to ImageButton here and tinted below, so the view at slot 13
			// must be an ImageButton at runtime.
			ViewBindingAdapters.setVisibleState((ImageButton) this.currentLocation, isLoaded);
			this.mapView.setVisibility(loadedVisibility);
			ViewBindingAdapters.setVisibleState(this.mapOverlayView, isLoaded);
			ViewBindingAdapters.setVisibleState(this.loadingView, isLoading);
		}
		if ((dirtyFlags & 0x1800L) != 0) {
			// Hands the template model to the included binding; it takes effect when
			// executeBindingsOn runs at the end of this pass.
			this.toolbarLayout.setPinData(mapState);
		}
		if ((dirtyFlags & 0x1400L) != 0) {
			this.toolbarLayout.setHandler(viewState);
		}
		if ((dirtyFlags & 0x1200L) != 0) {
			this.toolbarLayout.setItem(item);
			ViewBindingAdapters.setTintColor((ImageButton) this.currentLocation, itemUnselectedColor);
			ViewBindingAdapters.applyButtonTheme(this.primaryButton, item);
			ViewBindingAdapters.setTintColor((ImageButton) this.separator, itemUnselectedColor);
			ViewBindingAdapters.applyButtonTheme(this.secondaryButton, item);
			ViewBindingAdapters.applyRoundedBackgroundTheme(this.scrim, item);
		}
		if ((dirtyFlags & 0x1808L) != 0) {
			// A null subscription value shows the coordinator layout and hides the controls, since
			// only hasLocationSubscription unboxes null to false.
			ViewBindingAdapters.setVisibleState(this.controlsLayout, hasLocationSubscription);
			ViewBindingAdapters.setVisibleState(this.coordinatorLayout, noLocationSubscription);
		}
		if ((dirtyFlags & 0x1c24L) != 0) {
			// The same map and directions go to two views; the boolean argument differs, false for
			// the primary button and true for the subtitle.
			ViewBindingAdapters.setPathNavigationEnabled(this.primaryButton, false, currentMap, maps);
			ViewBindingAdapters.setPathNavigationEnabled(this.secondaryButton, true, currentMap, maps);
		}
		if ((dirtyFlags & 0x1404L) != 0) {
			// Both text views get the same map name, and a null name clears them.
			TextViewBindingAdapter.setText(this.titleView, mapName);
			TextViewBindingAdapter.setText(this.subtitleView, mapName);
		}
		if (mapVisibilityDirtyFlags != 0) {
			// The title follows the collapsed state and the button row the expanded state, each
			// also requiring a successful load.
			ViewBindingAdapters.setVisibleState(this.titleView, showCollapsedContent);
			ViewBindingAdapters.setVisibleState(this.buttonRow, showExpandedContent);
		}
		if ((dirtyFlags & 0x1880L) != 0) {
			TextViewBindingAdapter.setText(this.nextStep, instructionText);
		}
		if ((dirtyFlags & 0x1840L) != 0) {
			// Resource 0 from a null icon value is passed straight through.
			this.locationIcon.setImageResource(instructionIcon);
		}
		// Runs last so the bottom sheet binds with the variables set above in this pass.
		executeBindingsOn(toolbarLayout);
	}
}
