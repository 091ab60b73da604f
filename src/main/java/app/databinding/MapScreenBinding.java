/*
 * Binds three variables (a color scheme, a map view model and a map template view model) and
 * eleven observed sources onto the views of a map screen and an included bottom-sheet layout.
 * Setters and change callbacks only set bits in dirtyFlags and ask for a rebind. executeBindings
 * then takes and clears those bits, reads just the LiveData values they select, and adds more bits
 * to its local copy to carry results from one step to the next. It applies only the view updates
 * whose masks match. The included binding is invalidated, given the lifecycle owner and executed
 * together with this one.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.indoor.CustomMapViewState;
import app.indoor.LoadState;
import app.indoor.NavigationStage;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import custommap.BottomSheetState;
import custommap.CustomMapDirections;
import custommap.CustomMapTemplateViewModel;
import custommap.CustomMapViewModel;

import com.dalrorix.sdk.models.MPIMap;
import com.zennetec.requestor.mam.blackberry.R;

import java.util.List;

/**
 * Bits 0x1 to 0x400 in dirtyFlags track observed sources 0 to 10. 0x800, 0x1000 and 0x2000 track
 * the item, viewState and mapState variables, and 0x4000 means a full refresh. Higher bits are
 * added only to the local copy inside executeBindings, to record derived conditions such as
 * whether a map is loaded.
 */
public class MapScreenBinding extends CustomMapFragmentBinding {

  /**
   * Describes the included layout: which slot hosts it and which slot of the bindings array
   * receives its binding.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views that have ids but no binding expressions, mapped to their slots in the bindings array.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // 28 is the size of the bindings array, and it must match the count passed to mapBindings. The
    // include is hosted by the view in slot 6, and its binding fills slot 20.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
    sIncludes.setIncludes(6, 
            new String[] {"custom_map_bottom_sheet"},
            new int[] {20},
            new int[] {com.zennetec.requestor.mam.blackberry.R.layout.custom_map_bottom_sheet});
    // These fill slots 21 to 27, after every view that has expressions.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.solmetro.gd.R.id.container, 21);
    sViewsWithIds.put(R.id.map_template_constraint_layout, 22);
    sViewsWithIds.put(R.id.bannerMessageView, 23);
    sViewsWithIds.put(R.id.spinnerBarrier, 24);
    sViewsWithIds.put(R.id.pathSelector, 25);
    sViewsWithIds.put(R.id.loadingLocationProgressView, 26);
    sViewsWithIds.put(R.id.locationLocationProgressText, 27);
  }

  // views
  @NonNull
  private final android.view.View overlayView;

  // General variables
  private long dirtyFlags = -1;

  /**
   * mapBindings walks the root's view tree once and fills a 28-slot array, using the include and
   * id tables above. The private constructor then casts each slot to its view type.
   */
  public MapScreenBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private MapScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 11 is the number of observable sources, and it matches the localFieldId cases 0 to 10 in
    // onFieldChange. Each argument casts one slot of the bindings array to the view type the base
    // class expects.
    super(bindingComponent, root, 11
        , (android.widget.ImageButton) bindings[13]
        , (android.widget.ImageView) bindings[19]
        , (com.zennetec.mobilesky.ui.offline.BannerMessageView) bindings[23]
        , (app.databinding.CustomMapItemBinding) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[21]
        , (android.view.View) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (android.view.View) bindings[16]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (com.zennetec.nowviews.ProgressView) bindings[26]
        , null
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[14]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (com.dalrorix.sdk.MPIMapView) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[8]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.Spinner) bindings[25]
        , (com.zennetec.nowviews.ProgressView) bindings[5]
        , (androidx.constraintlayout.widget.Barrier) bindings[24]
        );
    // Clears the tags that mapBindings used to find each bound view.
    this.backButton.setTag(null);
    this.logoView.setTag(null);
    // Links the included bottom-sheet binding to this one as a child.
    setContainedBinding(this.toolbarLayout);
    this.contentLayout.setTag(null);
    this.currentLocation.setTag(null);
    this.controlsLayout.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.primaryButton.setTag(null);
    this.separator.setTag(null);
    this.drawerLayout.setTag(null);
    this.titleView.setTag(null);
    this.secondaryButton.setTag(null);
    this.bottomCoordinator.setTag(null);
    this.mapView.setTag(null);
    // The overlay view is held in this class, not the base class, so it is read from slot 17 here.
    this.overlayView = (android.view.View) bindings[17];
    this.overlayView.setTag(null);
    this.subtitleView.setTag(null);
    this.buttonRow.setTag(null);
    this.nextStep.setTag(null);
    this.scrim.setTag(null);
    this.locationIcon.setTag(null);
    this.loadingView.setTag(null);
    // Links this binding to the root view, so the binding can be looked up from that view later.
    setRootTag(root);
    // Schedules the first full bind. Until that pass runs, the views still show their layout
    // defaults.
    invalidateAll();
  }

  /**
   * Assigns the flags rather than OR-ing them, so any earlier bits are replaced by 0x4000 alone.
   * This works because every update mask that should run on a full refresh includes 0x4000: for
   * example 0x4800, 0x5020, 0x6001 and 0x724a.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4000L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work if any local bit is still set or if the included binding has its own
   * pending work.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (toolbarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Sends a numeric variable id to its typed setter. It returns false for any other id, so the
   * caller can tell the variable is not part of this layout.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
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
   * Each setter stores the value, ORs in its own bit and schedules a rebind instead of running it.
   * Several setter calls before the next pass therefore merge into one executeBindings run.
   */
  @Override
  public void setItem(@Nullable ColorScheme Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }
  /**
   * Bit 0x1000 selects the masks that read the map and refreshing LiveData from the view model,
   * and the mask that passes it to the included binding as its handler.
   */
  @Override
  public void setViewState(@Nullable CustomMapViewModel ViewState) {
    this.viewState = ViewState;
    synchronized(this) {
      dirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(92);
    super.requestRebind();
  }
  /**
   * Bit 0x2000 is in most masks, because nearly every observed source comes from this template
   * view model.
   */
  @Override
  public void setMapState(@Nullable CustomMapTemplateViewModel MapState) {
    this.mapState = MapState;
    synchronized(this) {
      dirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(133);
    super.requestRebind();
  }

  /**
   * Passes the same owner to the included binding, so LiveData observed there follows the same
   * lifecycle as this screen.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * localFieldId is the index that executeBindings gives to updateLiveDataRegistration, so each
   * case matches one observed source. A handler's return value tells the base class whether a
   * rebind is needed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onMapChanged((androidx.lifecycle.LiveData<com.dalrorix.sdk.models.MPIMap>) object, fieldId);
      case 2 :
        return onLocationsChanged((androidx.lifecycle.LiveData<custommap.CustomMapDirections>) object, fieldId);
      case 3 :
        return onLoadStateChanged((androidx.lifecycle.LiveData<app.indoor.LoadState>) object, fieldId);
      case 4 :
        return onBottomSheetChanged((app.databinding.CustomMapItemBinding) object, fieldId);
      case 5 :
        return onIsLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 6 :
        return onBannerVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 7 :
        return onRouteStateChanged((androidx.lifecycle.LiveData<app.indoor.CustomMapViewState>) object, fieldId);
      case 8 :
        return onImageResChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 9 :
        return onSheetStateChanged((androidx.lifecycle.LiveData<custommap.BottomSheetState>) object, fieldId);
      case 10 :
        return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, a change of the whole observed value, marks the source dirty. Any other id
   * returns false and causes no rebind. Every handler below follows this pattern with its own bit.
   */
  private boolean onLoadingVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 feeds the map-loaded, map-name and path-button masks.
   */
  private boolean onMapChanged(androidx.lifecycle.LiveData<com.dalrorix.sdk.models.MPIMap> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onLocationsChanged(androidx.lifecycle.LiveData<custommap.CustomMapDirections> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onLoadStateChanged(androidx.lifecycle.LiveData<app.indoor.LoadState> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x10 marks a change reported by the included binding itself.
   */
  private boolean onBottomSheetChanged(app.databinding.CustomMapItemBinding CustomMapItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onIsLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onBannerVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onRouteStateChanged(androidx.lifecycle.LiveData<app.indoor.CustomMapViewState> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x200 comes from the bottom-sheet state source, which feeds the load-state and content
   * masks.
   */
  private boolean onSheetStateChanged(androidx.lifecycle.LiveData<custommap.BottomSheetState> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onImageResChanged(androidx.lifecycle.LiveData<java.lang.Integer> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  /**
   * Copies and clears the flags under the lock. A change that arrives during this pass then sets
   * fresh bits for a later pass and is not lost. The local copy also receives derived bits as the
   * steps below run, so later masks can test results computed earlier in the same pass.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Reads each variable once, so every step in this pass works from the same values.
    ColorScheme item = this.item;
    CustomMapViewModel viewState = this.viewState;
    CustomMapTemplateViewModel mapState = this.mapState;
    int colorSchemeColorPrimary;
    int colorSchemeHeroBackgroundColor;
    // Uses 0x4800, that is item changed or full refresh. Otherwise both colors start at 0, and the
    // step at 531 may fill the primary color again.
    if ((dirtyFlags & 0x4800L) != 0 && item != null) {
      colorSchemeHeroBackgroundColor = item.getBackgroundColor();
      colorSchemeColorPrimary = item.getPrimaryColor();
    } else {
      colorSchemeHeroBackgroundColor = 0;
      colorSchemeColorPrimary = 0;
    }

    boolean mapLoaded;
    boolean isLoading;
    MPIMap map;
    String mapName;
    // updateLiveDataRegistration(1, ...) observes the current map LiveData under index 1, so a
    // later change calls onMapChanged. A null view model gives a null map.
    if ((dirtyFlags & 0x726eL) != 0) {
      if ((dirtyFlags & 0x724eL) != 0) {
        LiveData<MPIMap> mapLiveData = viewState != null ? viewState.getMapLiveData() : null;
        updateLiveDataRegistration(1, mapLiveData);
        map = mapLiveData != null ? mapLiveData.getValue() : null;
        // The name is read only for mask 0x5002, the two text views that show it.
        mapName = (dirtyFlags & 0x5002L) != 0 && map != null ? map.getName() : null;
        // Records whether a map exists as derived bits. Loaded adds 0x10000 and 0x100000000, and
        // not loaded adds 0x8000 and 0x80000000. The banner step at 537 runs only on the loaded
        // bits.
        if ((dirtyFlags & 0x724aL) != 0) {
          mapLoaded = map != null;
          if (mapLoaded) {
            dirtyFlags |= 0x10000L | 0x100000000L;
          } else {
            dirtyFlags |= 0x8000L | 0x80000000L;
          }
        } else {
          mapLoaded = false;
        }
      } else {
        mapLoaded = false;
        map = null;
        mapName = null;
      }
      if ((dirtyFlags & 0x5020L) != 0) {
        LiveData<Boolean> isLoadingLiveData = viewState != null ? viewState.getRefreshingLiveData() : null;
        updateLiveDataRegistration(5, isLoadingLiveData);
        // safeUnbox turns a missing value into false.
        isLoading = ViewDataBinding.safeUnbox(isLoadingLiveData != null ? isLoadingLiveData.getValue() : null);
      } else {
        isLoading = false;
      }
    } else {
      isLoading = false;
      mapLoaded = false;
      map = null;
      mapName = null;
    }

    boolean accessibilityEnabled;
    boolean routeOverview;
    int mapViewVisibility;
    boolean notNavigating;
    String title;
    int imageRes;
    Drawable accessibilityDrawable;
    int navigationVisibility;
    boolean loading;
    LoadState loadState;
    LiveData<LoadState> loadStateLiveData;
    boolean loadingHidden;
    boolean loadingVisible;
    boolean loadSucceeded;
    List<MPIMap> maps;
    // 0x7f8f covers every template-view-model source and the item. Each inner block re-registers
    // its own LiveData under its own index.
    if ((dirtyFlags & 0x7f8fL) != 0) {
      if ((dirtyFlags & 0x6001L) != 0) {
        // loadingHidden negates the value with null counted as false. A null value therefore gives
        // loadingVisible false and loadingHidden true, so the controls layout hides and the
        // coordinator shows.
        LiveData<Boolean> loadingVisibleLiveData = mapState != null ? mapState.getHasLocationSubscription() : null;
        updateLiveDataRegistration(0, loadingVisibleLiveData);
        Boolean loadingVisibleValue = loadingVisibleLiveData != null ? loadingVisibleLiveData.getValue() : null;
        loadingVisible = ViewDataBinding.safeUnbox(loadingVisibleValue);
        loadingHidden = !(loadingVisibleValue != null ? loadingVisibleValue.booleanValue() : false);
      } else {
        loadingHidden = false;
        loadingVisible = false;
      }
      // The path maps of the current directions are passed to both path buttons together with the
      // current map.
      if ((dirtyFlags & 0x7006L) != 0) {
        LiveData<CustomMapDirections> directionsLiveData = mapState != null ? mapState.getDirectionsState() : null;
        updateLiveDataRegistration(2, directionsLiveData);
        CustomMapDirections directions = directionsLiveData != null ? directionsLiveData.getValue() : null;
        maps = directions != null ? directions.getCurrentPathMaps() : null;
      } else {
        maps = null;
      }
      // loading is true only for LoadState.LOADING. The map view is VISIBLE only on SUCCESS and
      // GONE for any other state, including null. Derived bits record success (0x10000000 or
      // 0x400000000) or its absence.
      if ((dirtyFlags & 0x6208L) != 0) {
        loadStateLiveData = mapState != null ? mapState.getLoadStateLiveData() : null;
        updateLiveDataRegistration(3, loadStateLiveData);
        loadState = loadStateLiveData != null ? loadStateLiveData.getValue() : null;
        long loadStateFlags = dirtyFlags & 0x6008L;
        if (loadStateFlags != 0) {
          loading = loadState == LoadState.LOADING;
        } else {
          loading = false;
        }
        loadSucceeded = loadState == LoadState.SUCCESS;
        if (loadStateFlags != 0) {
          if (loadSucceeded) {
            dirtyFlags |= 0x10000000L;
          } else {
            dirtyFlags |= 0x8000000L;
          }
        }
        if ((dirtyFlags & 0x6208L) != 0) {
          dirtyFlags |= loadSucceeded ? 0x400000000L : 0x200000000L;
        }
        if ((dirtyFlags & 0x6008L) != 0) {
          mapViewVisibility = loadSucceeded ? View.VISIBLE : View.GONE;
        } else {
          mapViewVisibility = 0;
        }
      } else {
        loading = false;
        loadSucceeded = false;
        loadStateLiveData = null;
        loadState = null;
        mapViewVisibility = 0;
      }
      // Derived bits record whether accessibility is on: 0x40000 and 0x40000000 when it is,
      // 0x20000 and 0x20000000 when it is off. Either way a bit in 0x40020000 gets set, and that
      // makes 531 read the primary color again.
      long routeStateFlags = dirtyFlags & 0x6880L;
      if (routeStateFlags != 0) {
        LiveData<CustomMapViewState> routeStateLiveData = mapState != null ? mapState.getMapViewState() : null;
        updateLiveDataRegistration(7, routeStateLiveData);
        CustomMapViewState routeState = routeStateLiveData != null ? routeStateLiveData.getValue() : null;
        accessibilityEnabled = routeState != null ? routeState.getAccessibility() : false;
        if (routeStateFlags != 0) {
          if (accessibilityEnabled) {
            dirtyFlags |= 0x40000L | 0x40000000L;
          } else {
            dirtyFlags |= 0x20000L | 0x20000000L;
          }
        }
        if ((dirtyFlags & 0x6080L) != 0) {
          dirtyFlags |= accessibilityEnabled ? 0x4000000L : 0x2000000L;
        }
        long accessibilityFlags = dirtyFlags & 0x6080L;
        // Picks the selected or unselected accessibility icon, loaded with the back button's
        // context.
        if (accessibilityFlags != 0) {
          accessibilityDrawable = AppCompatResources.getDrawable(this.backButton.getContext(),
              accessibilityEnabled ? R.drawable.ic_accessibility_selected : R.drawable.ic_accessibility_unselected);
        } else {
          accessibilityDrawable = null;
        }
        // With a null stage, notNavigating is true and the navigation views are GONE.
        // NAVIGATION_STARTED shows the next step, scrim and location icon. ROUTE_OVERVIEW shows
        // the back button.
        if (accessibilityFlags != 0) {
          NavigationStage navigationStage = routeState != null ? routeState.getCustomMapMode() : null;
          boolean navigationStarted = navigationStage == NavigationStage.NAVIGATION_STARTED;
          notNavigating = navigationStage != NavigationStage.NAVIGATION_STARTED;
          routeOverview = navigationStage == NavigationStage.ROUTE_OVERVIEW;
          if (accessibilityFlags != 0) {
            dirtyFlags |= navigationStarted ? 0x400000L : 0x200000L;
          }
          navigationVisibility = navigationStarted ? View.VISIBLE : View.GONE;
        } else {
          routeOverview = false;
          navigationVisibility = 0;
          notNavigating = false;
        }
      } else {
        routeOverview = false;
        accessibilityEnabled = false;
        navigationVisibility = 0;
        notNavigating = false;
        accessibilityDrawable = null;
      }
      if ((dirtyFlags & 0x6100L) != 0) {
        LiveData<Integer> imageResLiveData = mapState != null ? mapState.getInstructionIcon() : null;
        updateLiveDataRegistration(8, imageResLiveData);
        // A missing icon resource unboxes to 0.
        imageRes = ViewDataBinding.safeUnbox(imageResLiveData != null ? imageResLiveData.getValue() : null);
      } else {
        imageRes = 0;
      }
      if ((dirtyFlags & 0x6400L) != 0) {
        LiveData<String> titleLiveData = mapState != null ? mapState.getInstructionText() : null;
        updateLiveDataRegistration(10, titleLiveData);
        title = titleLiveData != null ? titleLiveData.getValue() : null;
      } else {
        title = null;
      }
    } else {
      loadingVisible = false;
      routeOverview = false;
      loading = false;
      mapViewVisibility = 0;
      loadingHidden = false;
      accessibilityDrawable = null;
      notNavigating = false;
      navigationVisibility = 0;
      loadStateLiveData = null;
      accessibilityEnabled = false;
      imageRes = 0;
      title = null;
      loadState = null;
      loadSucceeded = false;
      maps = null;
    }

    // When the route state was read but the item did not change, the primary color is still 0 from
    // 341. It is read again so the back-button colors at 572 use the theme color. For example,
    // setItem alone gives flags 0x800, which matches 0x4800 and 0x6880, so both steps run.
    if ((dirtyFlags & 0x40020000L) != 0 && item != null) {
      colorSchemeColorPrimary = item.getPrimaryColor();
    }

    boolean bannerVisible;
    boolean bannerHidden;
    // 0x100010000 is set only when a map is loaded. Otherwise the banner flag is not read and both
    // banner values stay false.
    if ((dirtyFlags & 0x100010000L) != 0) {
      LiveData<Boolean> bannerVisibleLiveData = mapState != null ? mapState.getRouteOverviewFlag() : null;
      updateLiveDataRegistration(6, bannerVisibleLiveData);
      bannerVisible = ViewDataBinding.safeUnbox(bannerVisibleLiveData != null ? bannerVisibleLiveData.getValue() : null);
      if ((dirtyFlags & 0x10000L) != 0) {
        bannerHidden = !bannerVisible;
      } else {
        bannerHidden = false;
      }
    } else {
      bannerVisible = false;
      bannerHidden = false;
    }
    // Records the forced banner values as derived bits. 0x1000000 or 0x800000 mark hidden, and
    // 0x100000 or 0x80000 mark visible. The step at 584 then tests the first bit of each pair.
    long mapFlags = dirtyFlags & 0x724aL;
    if (mapFlags != 0) {
      // The banner only matters once a map has been loaded
      if (!mapLoaded) {
        bannerHidden = false;
      }
      if (!mapLoaded) {
        bannerVisible = false;
      }
      if (mapFlags != 0) {
        dirtyFlags |= bannerHidden ? 0x1000000L : 0x800000L;
      }
      if ((dirtyFlags & 0x724aL) != 0) {
        dirtyFlags |= bannerVisible ? 0x100000L : 0x80000L;
      }
    } else {
      bannerVisible = false;
      bannerHidden = false;
    }

    int buttonBackgroundColor;
    int buttonTintColor;
    // Accessibility swaps the two colors. When it is on, the icon tint is white on a
    // primary-colored background. When it is off, the tint is primary on white.
    if ((dirtyFlags & 0x6880L) != 0) {
      buttonTintColor = accessibilityEnabled
          ? ViewDataBinding.getColorFromResource(this.backButton, com.zennetec.nowchat.R.color.white)
          : colorSchemeColorPrimary;
      buttonBackgroundColor = accessibilityEnabled
          ? colorSchemeColorPrimary
          : ViewDataBinding.getColorFromResource(this.backButton, com.zennetec.nowchat.R.color.white);
    } else {
      buttonBackgroundColor = 0;
      buttonTintColor = 0;
    }

    // Reads the load state again whenever a banner value is true, so loadSucceeded is current even
    // when the block at 422 did not run. With no template view model, it falls back on the state
    // read earlier in this pass.
    if ((dirtyFlags & 0x1100000L) != 0) {
      LiveData<LoadState> successLiveData = mapState != null ? mapState.getLoadStateLiveData() : loadStateLiveData;
      updateLiveDataRegistration(3, successLiveData);
      loadSucceeded = (successLiveData != null ? successLiveData.getValue() : loadState) == LoadState.SUCCESS;
      if ((dirtyFlags & 0x6008L) != 0) {
        dirtyFlags |= loadSucceeded ? 0x10000000L : 0x8000000L;
      }
      if ((dirtyFlags & 0x6208L) != 0) {
        dirtyFlags |= loadSucceeded ? 0x400000000L : 0x200000000L;
      }
    }

    // Each result is true only when its banner condition holds and loading succeeded. Bits
    // 0x1000000000 and 0x4000000000 record the true cases for the next step.
    long visibilityFlags = dirtyFlags & 0x724aL;
    boolean showWithBanner;
    boolean showWithoutBanner;
    if (visibilityFlags != 0) {
      showWithBanner = bannerVisible ? loadSucceeded : false;
      showWithoutBanner = bannerHidden ? loadSucceeded : false;
      if (visibilityFlags != 0) {
        dirtyFlags |= showWithBanner ? 0x1000000000L : 0x800000000L;
      }
      if ((dirtyFlags & 0x724aL) != 0) {
        dirtyFlags |= showWithoutBanner ? 0x4000000000L : 0x2000000000L;
      }
    } else {
      showWithBanner = false;
      showWithoutBanner = false;
    }

    boolean sheetNotExpanded;
    // The bottom-sheet state is read only when one of the two show results is true. Any state
    // other than StateExpanded, including null, counts as not expanded.
    if ((dirtyFlags & 0x5400000000L) != 0) {
      LiveData<BottomSheetState> sheetStateLiveData = mapState != null ? mapState.getBottomSheetState() : null;
      updateLiveDataRegistration(9, sheetStateLiveData);
      sheetNotExpanded = (sheetStateLiveData != null ? sheetStateLiveData.getValue() : null) != BottomSheetState.StateExpanded;
    } else {
      sheetNotExpanded = false;
    }
    // The content fades in only when loading succeeded and the sheet is not expanded.
    long contentFlags = dirtyFlags & 0x6208L;
    boolean contentVisible;
    if (contentFlags != 0) {
      contentVisible = loadSucceeded ? sheetNotExpanded : false;
    } else {
      contentVisible = false;
    }
    long sheetFlags = dirtyFlags & 0x724aL;
    boolean buttonRowVisible;
    boolean titleVisible;
    // The button row follows the banner-shown case and the title follows the banner-hidden case.
    // Each also needs the sheet not to be expanded.
    if (sheetFlags != 0) {
      buttonRowVisible = showWithBanner ? sheetNotExpanded : false;
      titleVisible = !showWithoutBanner ? false : sheetNotExpanded;
    } else {
      buttonRowVisible = false;
      titleVisible = false;
    }

    // The tint-list setters used here exist on the platform only from API level 21, so older
    // devices keep their default tints.
    if ((dirtyFlags & 0x6880L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
      this.backButton.setBackgroundTintList(Converters.convertColorToColorStateList(buttonBackgroundColor));
      this.backButton.setImageTintList(Converters.convertColorToColorStateList(buttonTintColor));
    }
    // Applies everything that depends on the route state: icon, back-button and logo visibility,
    // and the three views shown while navigating.
    if ((dirtyFlags & 0x6080L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.backButton, accessibilityDrawable);
      ViewBindingAdapters.setVisibleState(this.backButton, routeOverview);
      ViewBindingAdapters.setVisibleState(this.logoView, notNavigating);
      this.nextStep.setVisibility(navigationVisibility);
      this.scrim.setVisibility(navigationVisibility);
      this.locationIcon.setVisibility(navigationVisibility);
    }
    // All four views follow the load state. Toolbar root and overlay show on success, and the
    // loading view shows while loading.
    if ((dirtyFlags & 0x6008L) != 0) {
      ViewBindingAdapters.setVisibleState(this.toolbarLayout.getRoot(), loadSucceeded);
      this.mapView.setVisibility(mapViewVisibility);
      ViewBindingAdapters.setVisibleState(this.overlayView, loadSucceeded);
      ViewBindingAdapters.setVisibleState(this.loadingView, loading);
    }
    // Passes the template view model to the included binding whenever it changes or on a full
    // refresh.
    if ((dirtyFlags & 0x6000L) != 0) {
      this.toolbarLayout.setPinData(mapState);
    }
    if ((dirtyFlags & 0x5000L) != 0) {
      this.toolbarLayout.setHandler(viewState);
    }
    // Theme colors are applied on an item change or a full refresh. The scrim gets the background
    // color as a drawable.
    if ((dirtyFlags & 0x4800L) != 0) {
      this.toolbarLayout.setItem(item);
      ViewBindingAdapters.applyButtonTheme(this.primaryButton, item);
      ViewBindingAdapters.applyButtonTheme(this.secondaryButton, item);
      ViewBindingAdapter.setBackground(this.scrim, Converters.convertColorToDrawable(colorSchemeHeroBackgroundColor));
      // The current-location button and separator are cast to AppCompatImageButton to set the tint. This cast
      // needs those views to be that type at runtime.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        ((AppCompatImageButton) this.currentLocation).setImageTintList(Converters.convertColorToColorStateList(colorSchemeColorPrimary));
        ((AppCompatImageButton) this.separator).setImageTintList(Converters.convertColorToColorStateList(colorSchemeColorPrimary));
      }
    }
    if (contentFlags != 0) {
      ViewBindingAdapters.setFadeVisible(this.contentLayout, contentVisible);
    }
    // The two layouts swap on the location-subscription flag, so exactly one of them is shown.
    if ((dirtyFlags & 0x6001L) != 0) {
      ViewBindingAdapters.setVisibleState(this.controlsLayout, loadingVisible);
      ViewBindingAdapters.setVisibleState(this.coordinatorLayout, loadingHidden);
    }
    // Both path buttons get the same map and path list. The boolean argument is false for the
    // primary button and true for the secondary one.
    if ((dirtyFlags & 0x7006L) != 0) {
      ViewBindingAdapters.setPathNavigationEnabled(this.primaryButton, false, map, maps);
      ViewBindingAdapters.setPathNavigationEnabled(this.secondaryButton, true, map, maps);
    }
    // The title and subtitle both show the map name.
    if ((dirtyFlags & 0x5002L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, mapName);
      TextViewBindingAdapter.setText(this.subtitleView, mapName);
    }
    if (sheetFlags != 0) {
      ViewBindingAdapters.setFadeVisible(this.titleView, titleVisible);
      ViewBindingAdapters.setFadeVisible(this.buttonRow, buttonRowVisible);
    }
    if ((dirtyFlags & 0x5020L) != 0) {
      ViewBindingAdapters.setVisibleState(this.bottomCoordinator, isLoading);
    }
    // A null instruction text is passed through to the next-step view.
    if ((dirtyFlags & 0x6400L) != 0) {
      TextViewBindingAdapter.setText(this.nextStep, title);
    }
    if ((dirtyFlags & 0x6100L) != 0) {
      // The resource id is 0 when the icon LiveData or its value is missing.
      this.locationIcon.setImageResource(imageRes);
    }
    // Runs the included binding's pending work now, after its variables were set above, so both
    // layouts update in the same pass.
    ViewDataBinding.executeBindingsOn(this.toolbarLayout);
  }
}
