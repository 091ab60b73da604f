/*
 * Abstract data-binding holder with no view fields and three observable variables, an int error
 * code and title and subtitle strings, each set through an abstract setter and read back through a
 * plain getter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FormFieldsBinding extends ViewDataBinding {
  @Bindable
  protected int errorCode;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setErrorCode(int errorCode);

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public int getErrorCode() {
    // Zero until setErrorCode runs, since int fields default to 0.
    return errorCode;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }
}
