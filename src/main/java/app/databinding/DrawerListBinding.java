/*
 * Abstract binding for a drawer screen built around two recycler lists, a swipe-to-refresh
 * wrapper, tabs, header and footer bars and an empty-state block. It exposes those views together
 * with two nested bindings, the empty-state message and a simple toolbar. It also holds two
 * bindable values, a ListTemplateViewModel and a ColorScheme, which a subclass sets through the
 * abstract setters. Views are reached through the public fields, and the getters return the last
 * values the subclass stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.drawer.ListTemplateViewModel;
import app.theme.ColorScheme;

public abstract class DrawerListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * This is a nested binding, not a view, so the views inside it are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutNewUpdateMessageBinding emptyStateBinding;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout navFrame;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FrameLayout listFrame;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ToolbarSimpleBinding toolbarBinding;

  /**
   * Null until a subclass stores a value when setDrawerViewModel is called.
   */
  @Bindable
  protected ListTemplateViewModel drawerViewModel;

  @Bindable
  protected ColorScheme pageViewModel;

  /**
   * Parameters arrive in a different order from the fields, and several share a type, such as the
   * two RecyclerViews, the FrameLayouts and the LinearLayouts. A swapped argument therefore still
   * compiles, so a subclass must follow this exact order.
   */
  protected DrawerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView counterText, @NonNull BannerMessageView banner, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull ConstraintLayout emptyLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout bottomBar,
      @NonNull DrawerLayout callFrame, @NonNull FrameLayout listFrame, @NonNull FrameLayout navFrame,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout footer, @NonNull TabLayout tabs,
      @NonNull ConstraintLayout rootContent, @NonNull LayoutNewUpdateMessageBinding emptyStateBinding,
      @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList,
      @NonNull LinearLayout headerBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolbarSimpleBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.counterText = counterText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.emptyLayout = emptyLayout;
    this.bottomBar = bottomBar;
    // The DrawerLayout arrives as callFrame and is exposed as drawer.
    this.drawer = callFrame;
    this.listFrame = listFrame;
    this.navFrame = navFrame;
    this.footer = footer;
    this.tabs = tabs;
    this.rootContent = rootContent;
    this.emptyStateBinding = emptyStateBinding;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.headerBar = headerBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setDrawerViewModel(@Nullable ListTemplateViewModel drawerViewModel);

  public abstract void setPageViewModel(@Nullable ColorScheme pageViewModel);

  /**
   * Returns the field directly, so it reflects only what the subclass has stored, and may be null.
   */
  public ListTemplateViewModel getDrawerViewModel() {
    return drawerViewModel;
  }

  public ColorScheme getPageViewModel() {
    return pageViewModel;
  }
}
