/*
 * Abstract data binding for a toolbar header with a start image button and a text button, holding
 * a bindable theme and an enabled flag. MapEditBinding passes its theme through setModelState and
 * its visible LiveData value through setEnabled.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public abstract class ScreenHeaderBinding extends ViewDataBinding {
    public final AppCompatImageView startNodeButton;
    public final TextView editNodeButton;

    public final Toolbar toolbar;

    @Bindable
    protected ColorScheme model;

    /**
     * Stays false until a subclass's setEnabled stores a value.
     */
    @Bindable
    protected boolean enabled;

    public abstract void setModelState(final ColorScheme model);
    public abstract void setEnabled(boolean enabled);

    /**
     * backButton is stored as startNodeButton and titletext as editNodeButton. headerDivider and
     * headerContainer are not kept.
     */
    protected ScreenHeaderBinding(Object componentBinding, View view, int localFieldCount,
                                  AppCompatImageView backButton, TextView titletext,
                                  TextView headerDivider, Toolbar toolbar, ConstraintLayout headerContainer) {
        super(componentBinding, view, localFieldCount);
        this.startNodeButton = backButton;
        this.editNodeButton = titletext;
        this.toolbar = toolbar;
    }

  public ColorScheme getModel() {
    return model;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
