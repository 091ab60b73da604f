/*
 * Abstract data binding carrying two bindable strings, a title and a message. Subclasses set them
 * through the abstract setters and callers read them back through the getters. It holds no view
 * references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleMessageBinding extends ViewDataBinding {
    @Bindable
    protected String title;

    public abstract void setTitle(final String title);

    @Bindable
    protected String message;

    public abstract void setMessage(final String message);

    protected TitleMessageBinding(Object componentBinding, View view, int localFieldCount) {
        super(componentBinding, view, localFieldCount);
    }

  public String getTitle() {
    return title;
  }

  public String getMessage() {
    return message;
  }
}
