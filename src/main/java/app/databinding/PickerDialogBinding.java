/*
 * Abstract binding base for a picker dialog layout: it exposes three buttons, three NumberPickers,
 * a container and title and subtitle texts as final fields, plus two bindable variables, a
 * nullable ColorScheme and an enabled flag. Subclasses implement the setters, and the getters here
 * return the protected fields directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

public abstract class PickerDialogBinding extends ViewDataBinding {

    // variables
    @Nullable
    @Bindable
    protected ColorScheme model;
    /**
     * False until a setter assigns it, so isEnabled reports false on a fresh binding.
     */
    @Bindable
    protected boolean mEnabled;

    @NonNull
    public final android.widget.Button negativeButton;
    @NonNull
    public final android.widget.Button neutralButton;
    @NonNull
    public final android.widget.Button positiveButton;
    @NonNull
    public final android.widget.NumberPicker firstPicker;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView titleText;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;
    @NonNull
    public final android.widget.NumberPicker minPicker;
    @NonNull
    public final android.widget.NumberPicker maxPicker;

    /**
     * Arguments are positional and their order differs from the field order, for example
     * positiveButton comes before negativeButton here, so callers must pass views in this
     * parameter order.
     */
    protected PickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout pickerLayout
        , android.widget.Button positiveButton
        , android.widget.Button negativeButton
        , android.widget.Button neutralButton
        , android.widget.NumberPicker firstPicker
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.zennetec.sdk.mam.ui.views.TextView titleText
        , com.zennetec.sdk.mam.ui.views.TextView subtitleText
        , android.widget.NumberPicker minPicker
        , android.widget.NumberPicker maxPicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
        this.firstPicker = firstPicker;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.minPicker = minPicker;
        this.maxPicker = maxPicker;
    }

    /**
     * Implemented by the subclass; getModel reflects a value only once that implementation assigns
     * the model field.
     */
    public abstract void setModel(@Nullable ColorScheme model);

    public abstract void setEnabled(boolean enabled);

  public ColorScheme getModel() {
    return model;
  }

  public boolean isEnabled() {
    return mEnabled;
  }
}
