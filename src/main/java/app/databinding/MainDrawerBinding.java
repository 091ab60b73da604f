/*
 * Abstract binding for the main drawer screen. It exposes the drawer, content area, list, footer,
 * progress view, titles and two nested bindings as final fields. Subclasses implement setViewModel
 * and setState, which store into the protected @Bindable fields that the getters return.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.map.MapViewModel;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class MainDrawerBinding extends ViewDataBinding {
  public final TextView title;
  public final CardView card;
  public final TextView subtitle;
  public final DrawerLayout drawer;
  public final FrameLayout frameContainer;
  public final ConstraintLayout content;
  /**
   * appBar holds a binding object for part of the layout rather than a view, so its own views are
   * reached through it.
   */
  public final LayoutNewUpdateMessageBinding appBar;
  public final ProgressView progress;
  public final RecyclerView list;
  public final LinearLayout footer;
  /**
   * Like appBar, emptyState holds a binding object rather than a view.
   */
  public final ToolbarSimpleBinding emptyState;
  public final TextView footerText;
  protected MainDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , BannerMessageView bannerMessage
    , TextView title
    , CardView card
    , LinearLayout hamburgerText
    , TextView subtitle
    , FrameLayout frame
    , ImageView hamburgerIcon
    , DrawerLayout drawer
    , FrameLayout frameContainer
    , FrameLayout secondaryFrameContainer
    , ConstraintLayout content
    , CoordinatorLayout coordinatorLayout
    , LayoutNewUpdateMessageBinding appBar
    , ProgressView progress
    , RecyclerView list
    , LinearLayout footer
    , ToolbarSimpleBinding emptyState
    , TextView footerText
  ) {
    // The base constructor receives the binding component, the root view and the number of
    // observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.card = card;
    this.subtitle = subtitle;
    this.drawer = drawer;
    this.frameContainer = frameContainer;
    this.content = content;
    this.appBar = appBar;
    this.progress = progress;
    this.list = list;
    this.footer = footer;
    this.emptyState = emptyState;
    this.footerText = footerText;
  }
  public abstract void setViewModel(@Nullable ColorScheme viewModel);
  /**
   * Holds the last scheme given to setViewModel, and is null until one is set.
   */
  @Bindable
  @Nullable
  protected ColorScheme mViewModel;
  public abstract void setState(@Nullable MapViewModel state);
  /**
   * Holds the last value given to setState, and is null until one is set.
   */
  @Bindable
  @Nullable
  protected MapViewModel mState;

  public ColorScheme getViewModel() {
    return mViewModel;
  }

  public MapViewModel getState() {
    return mState;
  }
}
