/*
 * Abstract base for a labelled text input binding: it holds the container, label and action input
 * views plus one bindable string, whose setter a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.utils.ActionEditText;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class EditTextBinding extends ViewDataBinding {
  @NonNull
  public final ActionEditText input;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @Bindable
  protected String editText;

  /**
   * The constructor takes container before input, unlike the field order, and stores each view as
   * given.
   */
  protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ActionEditText input, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.container = container;
    this.label = label;
  }

  public abstract void setEditText(@Nullable String editText);

  /**
   * Returns the stored editText field, not the text currently in the input view.
   */
  public String getEditText() {
    return editText;
  }
}
