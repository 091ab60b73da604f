/*
 * Abstract data binding for a PIN settings row with a switch, label texts and an included footer
 * binding. It holds two bindable values, the PIN settings view model and a theme. Subclasses set
 * them through the abstract setters, and the getters return them.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.pin.PinSettingsViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public abstract class PinToggleBinding extends ViewDataBinding {
    public final TextView label;

    public final TextView subtitle;

    public final View divider;

    public final ConstraintLayout container;

    public final TextView hint;

    public final SwitchCompat toggle;

    public final ToolbarSimpleBinding footer;

    @Bindable
    protected PinSettingsViewModel pinState;

    @Bindable
    protected ColorScheme model;

    public abstract void setPinState(final PinSettingsViewModel pinState);
    public abstract void setModel(final ColorScheme model);

    /**
     * Keeps seven of the passed views and the footer binding. The line argument is accepted but
     * not stored.
     */
    protected PinToggleBinding(Object componentBinding, View view, int localFieldCount,
                               TextView label, View divider, View line,
                               ConstraintLayout container, SwitchCompat toggle, ToolbarSimpleBinding footer, TextView subtitle, TextView hint) {
        super(componentBinding, view, localFieldCount);
        this.label = label;
        this.divider = divider;
        this.container = container;
        this.toggle = toggle;
        this.footer = footer;
        this.subtitle = subtitle;
        this.hint = hint;
    }

  public PinSettingsViewModel getPinState() {
    return pinState;
  }

  public ColorScheme getModel() {
    return model;
  }
}
