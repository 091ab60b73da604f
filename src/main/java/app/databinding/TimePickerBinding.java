/*
 * Declares the handles for a time picker layout (a cancel button, a confirm button and the picker)
 * plus a bindable color scheme. A concrete subclass implements setViewModel and stores the value
 * that getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

public abstract class TimePickerBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TimePicker timePicker;

    @Bindable
    protected ColorScheme viewModel;

    protected TimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button cancelButton, Button confirmButton, TimePicker timePicker) {
        // The local field count sets how many observable slots the concrete binding can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.timePicker = timePicker;
    }

    public abstract void setViewModel(@Nullable ColorScheme ViewModel);

  public ColorScheme getViewModel() {
    return viewModel;
  }
}
