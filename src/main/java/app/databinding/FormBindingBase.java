/*
 * An abstract base binding that holds references to a form's views and a bindable ColorScheme view
 * model. A subclass hands in the inflated views through the constructor and implements
 * setViewModel to store the model and trigger a rebind. Of the views passed in, only the switch,
 * button, spinner, two layouts and the included toolbar binding are kept as public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

/**
 * <p>Extends ViewDataBinding, which is the generic class extended by all the data binding classes.
 */
public abstract class FormBindingBase extends ViewDataBinding {
    // View references
    public final android.widget.LinearLayout linearContainer;
    public final androidx.appcompat.widget.SwitchCompat enableSwitch;
    public final android.widget.Button submitButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.Spinner typeSpinner;
    /**
     * This holds the binding object of an included toolbar layout rather than a View, so its own
     * views are reached through it.
     */
    public final ToolbarSimpleBinding toolbar;

    // Data
    @Bindable
    protected ColorScheme viewModel;

    /**
     * Binding constructor.
     */
    protected FormBindingBase(Object bindingComponent,
                              @NonNull View rootView,
                              int localFieldCount,
                              @NonNull androidx.constraintlayout.widget.ConstraintLayout icon,
                              @NonNull android.widget.LinearLayout textbox,
                              @NonNull android.view.View title,
                              @NonNull com.zennetec.sdk.mam.ui.views.TextView textViewUsername,
                              @NonNull androidx.appcompat.widget.SwitchCompat editTextPasswordEnableSwitch,
                              @NonNull android.widget.Button button,
                              @NonNull androidx.constraintlayout.widget.ConstraintLayout modalLayout,
                              @NonNull android.widget.Spinner subtitle,
                              @NonNull com.zennetec.mobilesky.ui.offline.BannerMessageView offlineIndicator,
                              @NonNull ToolbarSimpleBinding toolbar,
                              @NonNull com.zennetec.sdk.mam.ui.views.TextView descriptionText) {
        // localFieldCount tells ViewDataBinding how many observable slots to reserve for
        // subclasses' field listeners.
        super(bindingComponent, rootView, localFieldCount);

        // Each field takes a constructor argument whose name differs from the field's name. For
        // example, linearContainer comes from the textbox argument and typeSpinner from subtitle.
        this.linearContainer = textbox;
        this.enableSwitch = editTextPasswordEnableSwitch;
        this.submitButton = button;
        this.rootLayout = modalLayout;
        this.typeSpinner = subtitle;
        this.toolbar =  toolbar;
    }

    /**
     * A way of setting the view data for this binding.
     */
    public abstract void setViewModel(@Nullable ColorScheme viewModel);

  /**
   * This returns whatever the subclass's setViewModel last stored, and it is null until that
   * setter runs.
   */
  public ColorScheme getViewModel() {
    return viewModel;
  }
}
