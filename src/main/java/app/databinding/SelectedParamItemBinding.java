/*
 * Abstract binding for a selectable list row that exposes its checkbox and root layout. It holds a
 * colour scheme and a selection item as bindable variables, which concrete subclasses set and the
 * getters read back.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;

public abstract class SelectedParamItemBinding extends ViewDataBinding {

  protected SelectedParamItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
  }

  public final CheckBox checkBox;

  public final ConstraintLayout rootLayout;

  @Bindable
  protected ColorScheme mItem;

  public abstract void setItem(ColorScheme Item);

  /**
   * This field stays null until setSelection is called, so getSelection may return null on a fresh
   * binding.
   */
  @Bindable
  protected SelectedParamListItem mSelection;

  public abstract void setSelection(SelectedParamListItem Selection);

  public ColorScheme getItem() {
    return mItem;
  }

  public SelectedParamListItem getSelection() {
    return mSelection;
  }
}
