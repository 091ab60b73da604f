/*
 * Abstract binding for a signature row that exposes its container, icon, label, badge and root
 * layout as public final fields. It holds one bindable Param. The subclass implements setParam,
 * and getParam returns the stored field, which is null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class SignatureRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ConstraintLayout root;

  @Bindable
  protected Param param;

  /**
   * Fields are assigned once from views the subclass has already mapped and cast.
   */
  protected SignatureRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View separator, ImageView icon, TextView label, ImageView badge,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.badge = badge;
    this.root = root;
  }

  public abstract void setParam(@Nullable Param param);

  /**
   * Returns the field as stored, which is null before any assignment.
   */
  public Param getParam() {
    return param;
  }
}
