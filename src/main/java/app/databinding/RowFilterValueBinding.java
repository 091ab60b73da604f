/*
 * Abstract base for a filter row that holds a checkbox inside a constraint layout, plus three
 * bindable properties: a color scheme, a checked state and an enabled state. The getters only
 * return the protected fields, so they reflect whatever a subclass setter last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

/**
 * Abstract checkbox binding; Boolean fields allow null for "not set" apart from false.
 */
public abstract class RowFilterValueBinding extends ViewDataBinding {

  public final CheckBox checkBox;
  public final ConstraintLayout root;
  @Bindable
  protected ColorScheme mPresenter;
  @Bindable
  protected Boolean mChecked;
  @Bindable
  protected Boolean mEnabled;

  protected RowFilterValueBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CheckBox checkBox,
      ConstraintLayout root) {
    // The checkbox and layout are final and set once here, before any setter can run.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.root = root;
  }

  public abstract void setPresenter(ColorScheme presenter);

  public abstract void setChecked(Boolean checked);

  public abstract void setEnabled(Boolean enabled);

  public ColorScheme getPresenter() {
    return mPresenter;
  }

  public Boolean getChecked() {
    return mChecked;
  }

  public Boolean getEnabled() {
    return mEnabled;
  }
}
