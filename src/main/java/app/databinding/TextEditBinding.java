/*
 * Holds a title text view and an input edit text as final public fields, both assigned once in the
 * constructor after the binding component, root and field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class TextEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText inputField;

  protected TextEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, EditText inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.inputField = inputField;
  }
}
