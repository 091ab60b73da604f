/*
 * Abstract data-binding base for a layout with a single button. It exposes that button as a public
 * field and declares a bindable ColorScheme whose setter a concrete subclass must supply, while
 * getViewModel simply returns whatever mViewModel last held.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.theme.ColorScheme;

public abstract class ActionButtonBinding4 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button actionButton;
    @Bindable
    protected ColorScheme mViewModel;

    protected ActionButtonBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
    public abstract void setViewModel(@Nullable ColorScheme ViewModel);

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
