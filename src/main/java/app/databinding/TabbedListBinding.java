/*
 * Abstract binding for a list screen with a toolbar title, tabs, a pager, a swipe-to-refresh
 * recycler list, a loading frame, an overlay, an offline cloud and a banner area. Six Boolean
 * flags cover banner, empty, loading and tab visibility plus segmentation. Together with a
 * DocumentViewModel list state and a ColorScheme, they are bindable values that a subclass stores
 * through the abstract setters. The getters return those stored values, and the public fields give
 * direct access to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.core.views.SwipelessViewPager;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.document.DocumentViewModel;
import app.theme.ColorScheme;

public abstract class TabbedListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final CornerOfflineCloudView offlineCloud;

  @NonNull
  public final View overlay;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout tabsFrame;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipelessViewPager pager;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * These flags are boxed Booleans, so each is null until set, and any code that unboxes one must
   * check for null first.
   */
  @Bindable
  protected Boolean bannerVisible;

  @Bindable
  protected Boolean emptyVisible;

  @Bindable
  protected Boolean loadingVisible;

  @Bindable
  protected Boolean tabsVisible;

  @Bindable
  protected Boolean segmented;

  @Bindable
  protected Boolean hasLeadingSegment;

  /**
   * Null until a subclass stores a value in setListState.
   */
  @Bindable
  protected DocumentViewModel listState;

  @Bindable
  protected ColorScheme pageViewModel;

  /**
   * Arguments are ordered differently from the fields and include several of one type, for example
   * four FrameLayouts and two LinearLayouts. A misplaced argument therefore compiles, so
   * subclasses must keep this order exactly.
   */
  protected TabbedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppBarLayout appBar, @NonNull BannerMessageView banner,
      @NonNull FrameLayout emptyContainer, @NonNull CoordinatorLayout rootContainer,
      @NonNull CornerOfflineCloudView offlineCloud, @NonNull View overlay,
      @NonNull FrameLayout loadingFrame, @NonNull LinearLayout bannerLayout,
      @NonNull RecyclerView list, @NonNull LinearLayout bottomBar,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout tabsFrame,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabs,
      @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull SwipelessViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineCloud = offlineCloud;
    this.overlay = overlay;
    this.loadingFrame = loadingFrame;
    // The bannerLayout argument is exposed as bannerContainer.
    this.bannerContainer = bannerLayout;
    this.list = list;
    this.bottomBar = bottomBar;
    this.contentFrame = contentFrame;
    this.tabsFrame = tabsFrame;
    this.swipeRefresh = swipeRefresh;
    this.tabs = tabs;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  public abstract void setBannerVisible(@Nullable Boolean bannerVisible);

  public abstract void setEmptyVisible(@Nullable Boolean emptyVisible);

  public abstract void setLoadingVisible(@Nullable Boolean loadingVisible);

  public abstract void setTabsVisible(@Nullable Boolean tabsVisible);

  public abstract void setSegmented(@Nullable Boolean segmented);

  public abstract void setHasLeadingSegment(@Nullable Boolean hasLeadingSegment);

  public abstract void setListState(@Nullable DocumentViewModel listState);

  public abstract void setPageViewModel(@Nullable ColorScheme pageViewModel);

  /**
   * May return null, since the setters accept null and the fields start out null.
   */
  public Boolean getBannerVisible() {
    return bannerVisible;
  }

  public Boolean getEmptyVisible() {
    return emptyVisible;
  }

  public Boolean getLoadingVisible() {
    return loadingVisible;
  }

  public Boolean getTabsVisible() {
    return tabsVisible;
  }

  public Boolean getSegmented() {
    return segmented;
  }

  public Boolean getHasLeadingSegment() {
    return hasLeadingSegment;
  }

  public DocumentViewModel getListState() {
    return listState;
  }

  public ColorScheme getPageViewModel() {
    return pageViewModel;
  }
}
