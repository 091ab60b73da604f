/*
 * Declares the views of one parameter input row: an icon, a label, an arrow, a root container, a
 * value text, a clear button and an edit field. One bindable Param variable is kept in a protected
 * field that only a subclass fills. A selection mode can also be set through an abstract setter,
 * which has no backing field at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.SelectionMode;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ParamInputBinding extends ViewDataBinding {

  public final AppCompatImageView icon;
  public final TextView labelView;
  public final ImageView arrowView;
  public final ConstraintLayout root;
  public final TextView valueView;
  public final AppCompatImageView clearButton;
  public final EditText editField;
  /**
   * Null until a subclass stores a Param in it.
   */
  @Bindable
  protected Param mParam;

  protected ParamInputBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView icon,
      TextView labelViewSmall,
      TextView labelView,
      ConstraintLayout labelViewHolder,
      ImageView arrowView,
      ConstraintLayout root,
      TextView valueView,
      AppCompatImageView clearButton,
      EditText editField,
      ConstraintLayout textViewHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.labelView = labelView;
    this.arrowView = arrowView;
    this.root = root;
    this.valueView = valueView;
    this.clearButton = clearButton;
    this.editField = editField;
  }

  public abstract void setParam(Param param);

  /**
   * No field in this class holds the selection mode, so where the value goes is up to the
   * subclass.
   */
  public abstract void setSelectionMode(SelectionMode selectionMode);

  /**
   * Returns the stored field as is, without triggering any binding.
   */
  public Param getParam() {
    return mParam;
  }
}
