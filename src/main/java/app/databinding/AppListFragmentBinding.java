/*
 * Binds an application-list layout to an ApplicationListViewModel and to the app-wide offline
 * LiveData through the usual data-binding dirty-flag cycle. Setters and the five field-change
 * callbacks only OR bits into dirtyFlags under the instance lock and ask for a rebind.
 * executeBindings later takes the flags, resets them to zero, recomputes only the values whose
 * source bits are set, and writes only the views those values affect. Bits 0x1–0x10 stand for the
 * five observed local fields, 0x20 for the view-model variable and 0x40 for invalidate-all. Bits
 * 0x80–0x1000 exist only in executeBindings's local copy and record which branch a computed
 * boolean took.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import binding2.ViewBindingAdapters;
import app.floorlist.BooleanLiveData;
import ui.applist.ApplicationListViewModel;

public class AppListFragmentBinding extends AppListFragmentBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots 5–13 of the 14-slot bindings array; slots 0–4 hold the views that carry
   * binding expressions, which mapBindings finds through their binding tags instead.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_list_linear_layout, 5);
    sViewsWithIds.put(R.id.app_list_coordinator_layout, 6);
    sViewsWithIds.put(R.id.appbar, 7);
    sViewsWithIds.put(R.id.app_list_collapsing_toolbar_layout, 8);
    sViewsWithIds.put(com.solmetro.gd.R.id.toolbar, 9);
    sViewsWithIds.put(R.id.progressView, 10);
    sViewsWithIds.put(R.id.scrolling_view_behavior_linear_layout, 11);
    sViewsWithIds.put(R.id.bannerMessageView, 12);
    sViewsWithIds.put(R.id.appListRecyclerView, 13);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x40 before any
   * pass runs.
   */
  private long dirtyFlags = -1L;

  public AppListFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // 14 is the size of the bindings array: five tagged views plus the nine id-mapped ones.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private AppListFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 5 is the count of observed local fields, matching the five onFieldChange cases and the
    // registration ids 0–4 used in executeBindings.
    super(bindingComponent, root, 5
        , (AppCompatImageView) bindings[1]
        , (CollapsingToolbarLayout) bindings[8]
        , (LinearLayout) bindings[0]
        , (CoordinatorLayout) bindings[6]
        , (LinearLayout) bindings[5]
        , (RecyclerView) bindings[13]
        , (AppBarLayout) bindings[7]
        , (BannerMessageView) bindings[12]
        , (ProgressView) bindings[10]
        , (LinearLayout) bindings[11]
        , (SwipeRefreshLayout) bindings[2]
        , (Toolbar) bindings[9]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.navIcon.setTag(null);
    this.bannerContainer.setTag(null);
    this.refreshLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Marks the binding fully dirty so the first executeBindings computes and writes every bound
    // value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 alone is enough because every mask tested in executeBindings contains it, except
        // 0x1100 and 0x1000, which are set from the loaded branch. Assigning instead of OR-ing
        // drops finer bits that 0x40 already covers.
        dirtyFlags = 64L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 133 is the id used for the listViewModel variable and passed to notifyPropertyChanged; any
    // other id returns false, telling the caller this layout has no such variable.
    if (133 == variableId) {
      setListViewModel((ApplicationListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListViewModel(ApplicationListViewModel ListViewModel) {
    this.listViewModel = ListViewModel;
    synchronized(this) {
        // 0x20 makes executeBindings re-read every view-model value (masks 0x63, 0x64 and 0x70)
        // but not the offline LiveData, which comes from SkyNowApp.
        dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(133);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration id used in executeBindings: 0 is showEmptyState, 1
    // favoritesFilter, 2 the hide-image LiveData, 3 the offline LiveData and 4 loading.
    switch (localFieldId) {
      case 0 :
        return onNavigationChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onTitleChanged((BooleanLiveData) object, fieldId);
      case 2 :
        return onLoadingChanged((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onOfflineChanged((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onRefreshChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onNavigationChanged(ObservableBoolean Navigation, int fieldId) {
    // fieldId 0 means the whole observable changed; other property ids are reported as not
    // handled, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onTitleChanged(BooleanLiveData Title, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onLoadingChanged(LiveData<Boolean> Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onOfflineChanged(LiveData<Boolean> Offline, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onRefreshChanged(ObservableBoolean Refresh, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means changes arriving during this pass set
    // fresh bits and lead to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ApplicationListViewModel listViewModel = this.listViewModel;
    boolean refreshEnabled;
    // 0x48 is invalidate-all or an offline change. A null LiveData or null value unboxes to false,
    // so refresh stays enabled; a value of true gives refreshEnabled false.
    if ((dirtyFlags & 0x48L) != 0) {
      LiveData<Boolean> offline = SkyNowApp.getOfflineLiveData();
      updateLiveDataRegistration(3, offline);
      // pull to refresh is only available while online
      refreshEnabled = !ViewDataBinding.safeUnbox(offline != null ? offline.getValue() : null);
    }
    else {
      refreshEnabled = false;
    }
    boolean loaded;
    int navIconVisibility;
    boolean refreshing;
    // 0x77 is the union of the three sub-masks below. When none of them is set, the defaults from
    // the else branch are never written, because each view write is guarded by the same mask.
    if ((dirtyFlags & 0x77L) != 0) {
      // 0x63 means invalidate-all, a view-model change, a favoritesFilter change or a
      // showEmptyState change; any of these can change the title and subtitle visibility computed
      // later.
      long loadedFlags = dirtyFlags & 0x63L;
      if (loadedFlags != 0) {
        ObservableBoolean loadedField;
        if (listViewModel != null) {
          loadedField = listViewModel.showEmptyState;
        }
        else {
          loadedField = null;
        }
        // Registering a null field removes the observer from whatever was registered under id 0
        // before, so replacing the view model stops updates from the old one.
        updateRegistration(0, loadedField);
        if (loadedField != null) {
          loaded = loadedField.get();
        }
        else {
          loaded = false;
        }
        if (loadedFlags != 0) {
          // Setting 0x100|0x1000 when loaded is what makes favoritesFilter be read below; when not
          // loaded, that read is skipped and both texts end up hidden.
          if (loaded) {
            dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
          }
          else {
            dirtyFlags = dirtyFlags | 0x80L | 0x800L;
          }
        }
      }
      else {
        loaded = false;
      }
      // 0x64 means invalidate-all, a view-model change or a change of the hide-image LiveData.
      long navIconFlags = dirtyFlags & 0x64L;
      if (navIconFlags != 0) {
        LiveData<Boolean> navIconHidden;
        if (listViewModel != null) {
          navIconHidden = listViewModel.getHideApplicationsScreenImage();
        }
        else {
          navIconHidden = null;
        }
        updateLiveDataRegistration(2, navIconHidden);
        boolean hidden = ViewDataBinding.safeUnbox(navIconHidden != null ? navIconHidden.getValue() : null);
        if (navIconFlags != 0) {
          dirtyFlags |= hidden ? 0x400L : 0x200L;
        }
        if (hidden) {
          navIconVisibility = View.INVISIBLE;
        }
        else {
          navIconVisibility = View.VISIBLE;
        }
      }
      else {
        navIconVisibility = 0;
      }
      // 0x70 means invalidate-all, a view-model change or a loading change.
      if ((dirtyFlags & 0x70L) != 0) {
        ObservableBoolean refreshingField;
        if (listViewModel != null) {
          refreshingField = listViewModel.loading;
        }
        else {
          refreshingField = null;
        }
        updateRegistration(4, refreshingField);
        if (refreshingField != null) {
          refreshing = refreshingField.get();
        }
        else {
          refreshing = false;
        }
      }
      else {
        refreshing = false;
      }
    }
    else {
      navIconVisibility = 0;
      refreshing = false;
      loaded = false;
    }
    boolean empty;
    boolean notEmpty;
    // This mask is set only when showEmptyState read true above, so favoritesFilter is read and
    // re-registered only in that case.
    if ((dirtyFlags & 0x1100L) != 0) {
      LiveData emptyData;
      if (listViewModel != null) {
        emptyData = listViewModel.favoritesFilter;
      }
      else {
        emptyData = null;
      }
      updateLiveDataRegistration(1, emptyData);
      empty = ViewDataBinding.safeUnbox(emptyData != null ? (Boolean) emptyData.getValue() : null);
      if ((dirtyFlags & 0x1000L) != 0) {
        notEmpty = !empty;
      }
      else {
        notEmpty = false;
      }
    }
    else {
      empty = false;
      notEmpty = false;
    }
    long visibilityFlags = dirtyFlags & 0x63L;
    boolean showSubtitle;
    boolean showTitle;
    if (visibilityFlags != 0) {
      // Example: loaded true with favoritesFilter true shows the subtitle and hides the title;
      // favoritesFilter false or null flips both; loaded false hides both.
      showSubtitle = !loaded ? false : empty;
      showTitle = loaded ? notEmpty : false;
    }
    else {
      showTitle = false;
      showSubtitle = false;
    }
    if ((dirtyFlags & 0x64L) != 0) {
      // Each write repeats the mask of the value it depends on, so defaults from skipped branches
      // never reach a view.
      this.navIcon.setVisibility(navIconVisibility);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      ViewBindingAdapters.setRefreshEnabled(this.refreshLayout, refreshEnabled);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      this.refreshLayout.setRefreshing(refreshing);
    }
    if (visibilityFlags != 0) {
      ViewBindingAdapters.setVisibleState(this.titleText, showTitle);
      ViewBindingAdapters.setVisibleState(this.subtitleText, showSubtitle);
    }
  }
}
