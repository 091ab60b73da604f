/*
 * Abstract base for a text parameter row. The subclass constructor supplies eight views, and this
 * class keeps five of them as non-null final fields alongside a bindable Param. The subclass
 * implements setParam to store the Param and schedule a rebind, and getParam returns whatever was
 * stored last.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base for a parameter row; only some of the views passed to the constructor are kept as fields.
 */
public abstract class RowParamTextBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleView;

  /**
   * Null until setParam runs. The subclass's rebind pass derives every displayed value from it.
   */
  @Bindable
  protected Param mParam;

  /**
   * The caption, badge and root layout arguments are accepted but never stored.
   */
  protected RowParamTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView captionView, AppCompatImageView badgeView, ImageView iconView,
      ConstraintLayout container, TextView titleView, ProgressBar progressBar,
      ConstraintLayout rootLayout, TextView subtitleView) {
    // _localFieldCount is forwarded unchanged; the subclass passes 0, so no observable field is
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
  }

  /**
   * The subclass's executeBindings reads mParam, so the value stored here is what the next pass
   * displays.
   */
  public abstract void setParam(@Nullable Param param);

  /**
   * Returns the stored Param without reading any view, and may return null.
   */
  public Param getParam() {
    return mParam;
  }
}
