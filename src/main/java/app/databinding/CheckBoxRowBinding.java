/*
 * Holds the check box and root ConstraintLayout of a check-box row, plus a ColorScheme view model
 * read back through getViewModel. This class declares no setter and never assigns mViewModel, so
 * it stays null unless a subclass stores a value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

public abstract class CheckBoxRowBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    protected ColorScheme mViewModel;

    protected CheckBoxRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatCheckBox checkBox
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
    }

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
