/*
 * Abstract binding that only exposes the button passed to its constructor. It has no variables, so
 * there are no setters or getters, and the button reference is fixed after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with a single button and no bound variables.
 */
public abstract class ItemViewMoreButtonBinding extends ViewDataBinding {
  public final Button button;

  protected ItemViewMoreButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
