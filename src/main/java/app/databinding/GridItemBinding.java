/*
 * Binds a grid item layout: a root constraint layout, a material card and an icon, plus one
 * bindable selected flag. The static inflate methods build a binding from the grid_item layout.
 * The three-argument form passes the default binding component to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class GridItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;

  /**
   * Boxed, so "not set" (null) is distinct from false.
   */
  @Bindable
  protected Boolean mSelected;

  /**
   * Only the root, card and icon are kept in fields.
   */
  protected GridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.google.android.material.card.MaterialCardView cardView, com.zennetec.sdk.ui.views.NowImageView imageView,
      androidx.appcompat.widget.AppCompatImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.iconView = iconView;
  }

  /**
   * Subclasses implement this, and null is accepted.
   */
  public abstract void setSelected(@Nullable Boolean Selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  /**
   * Delegates to the four-argument overload, using DataBindingUtil's default component.
   */
  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It passes the component through to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds as long as the grid_item layout maps to a GridItemBinding subclass.
    return (GridItemBinding) ViewDataBinding.inflateInternal(inflater, com.zennetec.requestor.mam.blackberry.R.layout.grid_item, root, attachToRoot, component);
  }
}
