/*
 * Abstract data-binding base for a switch row. It exposes the SwitchCompat as a public field and
 * declares a bindable ColorScheme. A concrete subclass implements setViewModel, and getViewModel
 * returns whatever mViewModel last held, which is null until something assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.theme.ColorScheme;

public abstract class ToggleBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat toggleSwitch;
    @Bindable
    protected ColorScheme mViewModel;

    protected ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider,
        androidx.appcompat.widget.SwitchCompat toggleSwitch,
        com.zennetec.sdk.mam.ui.views.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleSwitch = toggleSwitch;
    }
    public abstract void setViewModel(@Nullable ColorScheme ViewModel);

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
