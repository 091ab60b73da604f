/*
 * Holds final references to the tab screen's views, assigned once in the constructor, plus the
 * bindable MoreTabsViewModel. Subclasses pass the views in and implement setViewModel.
 * getViewModel returns only what such a setter has stored in mViewModel, and null before that.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsViewModel;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base binding of the tab screen (activity_tab_bar): the tab content container and bottom
 * navigation, the snackbar and full-screen video containers, and the debug drawer's trace card.
 */
public abstract class MainLayoutBindingBase extends ViewDataBinding {
  /**
   * Every view field is final and annotated non-null, and each is assigned exactly once from the
   * matching constructor parameter.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView debugMiniDrawerHistory;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout fullScreenVideoLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final FrameLayout tabContainer;

  /**
   * Protected so the concrete setViewModel can write it; it starts null and nothing in this class
   * changes it.
   */
  @Bindable
  protected MoreTabsViewModel mViewModel;

  /**
   * The view parameters are positional and several share a type, so reordering them swaps views.
   */
  protected MainLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout container, @NonNull CardView cardView,
      @NonNull AppCompatImageView debugMiniDrawerHistory, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout fullScreenVideoLayout, @NonNull BottomNavigationView bottomNavigation,
      @NonNull ProgressView progressView, @NonNull CoordinatorLayout snackbarContainer,
      @NonNull FrameLayout tabContainer) {
    // The base constructor receives the binding component, root and observed-field count. The view
    // fields are assigned only after it returns, so they are still unset while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cardView = cardView;
    this.debugMiniDrawerHistory = debugMiniDrawerHistory;
    this.title = title;
    this.subtitle = subtitle;
    this.contentContainer = contentContainer;
    this.fullScreenVideoLayout = fullScreenVideoLayout;
    this.bottomNavigation = bottomNavigation;
    this.progressView = progressView;
    this.snackbarContainer = snackbarContainer;
    this.tabContainer = tabContainer;
  }

  /**
   * This class only declares the setter; whether a new value also triggers a rebind is left to the
   * concrete binding.
   */
  public abstract void setViewModel(@Nullable MoreTabsViewModel viewModel);

  @Nullable
  public MoreTabsViewModel getViewModel() {
    return mViewModel;
  }
}
