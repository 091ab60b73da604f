/*
 * Pairs a radio button and its constraint layout root with two bindable values for a selectable
 * list row: the item the row shows and the currently selected item. Both setters are abstract, so
 * a subclass decides how a new value reaches the views. Both getters return the protected fields
 * as they are, which means null until a subclass stores something there.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;

public abstract class SelectableItemBinding extends ViewDataBinding {
  @Bindable
  protected ColorScheme mItem;

  @Bindable
  protected SelectedParamListItem mSelectedItem;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadioButton radioButton;

  protected SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.radioButton = radioButton;
  }

  public abstract void setSelectedItem(@Nullable SelectedParamListItem selectedItem);

  public abstract void setItem(@Nullable ColorScheme item);

  public ColorScheme getItem() {
    return mItem;
  }

  public SelectedParamListItem getSelectedItem() {
    return mSelectedItem;
  }
}
