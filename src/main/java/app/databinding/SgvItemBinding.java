/*
 * Abstract base for a list item binding. It holds references to the item's views, including a
 * swipe layout, an overlay, an offline-cloud marker and several text fields. It also carries three
 * bindable variables: a color scheme view model, an item position and the item itself. Subclasses
 * implement the three setters, and the getters return the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;

public abstract class SgvItemBinding extends ViewDataBinding {
  @NonNull
  public final CornerOfflineCloudView cloudView;

  @NonNull
  public final View background;

  @NonNull
  public final View divider;

  @NonNull
  public final View placeholder;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView footerView;

  /**
   * These bindable fields are written by the subclasses through the abstract setters below.
   */
  @Bindable
  protected ColorScheme viewModel;

  /**
   * Integer rather than int, so a null position can be bound.
   */
  @Bindable
  protected Integer position;

  @Bindable
  protected SGVItem item;

  /**
   * Fields are filled by parameter, not by argument position: container takes the LinearLayout
   * passed as root, and frame takes the FrameLayout passed as view.
   */
  protected SgvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout binding, CornerOfflineCloudView cloudView, View background, View divider,
      View placeholder, FrameLayout background2, LinearLayout background3, FrameLayout frame, LinearLayout linearLayout,
      TextView statusTextView,
      LinearLayout root,
      FrameLayout view,
      SwipeLayout swipeLayout,
      View overlay,
      TextView titleView,
      TextView subtitleView,
      TextView detailView,
      TextView valueView,
      TextView statusView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudView = cloudView;
    this.background = background;
    this.divider = divider;
    this.placeholder = placeholder;
    this.container = root;
    this.frame = view;
    this.swipeLayout = swipeLayout;
    this.overlay = overlay;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.valueView = valueView;
    this.statusView = statusView;
    this.footerView = footerView;
  }

  /**
   * Each setter is left to a subclass, which decides how the new value is flagged for rebinding.
   */
  public abstract void setViewModel(@Nullable ColorScheme viewModel);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setItem(@Nullable SGVItem item);

  public ColorScheme getViewModel() {
    return viewModel;
  }

  public Integer getPosition() {
    return position;
  }

  public SGVItem getItem() {
    return item;
  }
}
