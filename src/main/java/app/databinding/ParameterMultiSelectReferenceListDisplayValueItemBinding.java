/*
 * Abstract data-binding holder for a list row with a label and a checkbox. Its view references are
 * fixed at construction, and it holds an item model and a checked value that subclasses set and
 * this class only returns.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Checkbox row binding whose state comes from mItemModel and mChecked.
 */
public abstract class ParameterMultiSelectReferenceListDisplayValueItemBinding extends ViewDataBinding {
  public final TextView label;

  public final AppCompatCheckBox checkBox;

  public final ConstraintLayout root;

  @Bindable
  protected ColorScheme mItemModel;

  /**
   * Boxed Boolean, so null is a possible value distinct from false.
   */
  @Bindable
  protected Boolean mChecked;

  /**
   * Hands the binding component, root view and local field count to ViewDataBinding, then keeps
   * the three row views.
   */
  protected ParameterMultiSelectReferenceListDisplayValueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, AppCompatCheckBox checkBox, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.checkBox = checkBox;
    this.root = root;
  }

  /**
   * Concrete bindings store the model and request a rebind.
   */
  public abstract void setItemModel(ColorScheme itemModel);

  public abstract void setChecked(Boolean checked);

  public ColorScheme getItemModel() {
    return mItemModel;
  }

  /**
   * Returns null until a subclass setter assigns mChecked, since boxed fields default to null.
   */
  public Boolean getChecked() {
    return mChecked;
  }
}
