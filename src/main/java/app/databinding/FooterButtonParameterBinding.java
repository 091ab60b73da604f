/*
 * Abstract binding over a layout whose only held view is an AppCompatButton, with four bindable
 * inputs: a nullable Boolean enabled and three ints, value, minimum and maximum. The constructor
 * only stores the button. Concrete subclasses implement the setters and the rebind logic, and the
 * getters return whatever the fields currently hold.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * A base for bindings with a single button. Subclasses decide how enabled, value, minimum and
 * maximum affect it.
 */
public abstract class FooterButtonParameterBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Boxed, so it can be null; getEnabled returns null until a value is set.
     */
    @Bindable
    protected Boolean enabled;

    /**
     * The three ints default to 0 until a setter writes them.
     */
    @Bindable
    protected int value;

    @Bindable
    protected int minimum;

    @Bindable
    protected int maximum;

    protected FooterButtonParameterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        // The button is fixed for the life of the binding; only the four variables are meant to
        // change.
        this.actionButton = actionButton;
    }

    /**
     * Each setter is expected to mark its own dirty bit and request a rebind.
     */
    public abstract void setEnabled(@Nullable Boolean Enabled);

    public abstract void setValue(int Value);

    public abstract void setMinimum(int Minimum);

    public abstract void setMaximum(int Maximum);

  public Boolean getEnabled() {
    return enabled;
  }

  public int getValue() {
    return value;
  }

  public int getMinimum() {
    return minimum;
  }

  public int getMaximum() {
    return maximum;
  }
}
