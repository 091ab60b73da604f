/*
 * Binds a PIN entry screen: a title, backspace icon, PinKeyboardView keypad, PinView display and
 * error text inside a root ConstraintLayout. Two bindable values drive it, a BasePinViewModel for
 * the fragment's state and a ColorScheme. Subclasses implement both setters, and the getters
 * return the stored fields unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.pin.fragment.BasePinViewModel;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.mobilesky.ui.pin.view.PinView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class PinEntryBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final AppCompatImageView backspaceIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PinKeyboardView keyboard;
    @NonNull
    public final PinView pinView;
    @NonNull
    public final TextView errorText;
    /**
     * Starts null; it changes only when a subclass's setFragmentState stores a value, and
     * getFragmentState returns it as is.
     */
    @Bindable
    protected BasePinViewModel mFragmentState;
    /**
     * Also starts null, with no default scheme, so readers of getViewModel see null until
     * setViewModel has stored one.
     */
    @Bindable
    protected ColorScheme mViewModel;

    protected PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.zennetec.sdk.mam.ui.views.TextView title
            , Guideline headerTop
            , androidx.appcompat.widget.AppCompatImageView backspaceIcon
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.zennetec.mobilesky.ui.pin.view.PinKeyboardView keyboard
            , com.zennetec.mobilesky.ui.pin.view.PinView pinView
            , com.zennetec.sdk.mam.ui.views.TextView errorText) {
        // The binding component, root and local field count are handed to ViewDataBinding before
        // any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.backspaceIcon = backspaceIcon;
        this.rootLayout = rootLayout;
        this.keyboard = keyboard;
        this.pinView = pinView;
        this.errorText = errorText;
    }

    public abstract void setFragmentState(@Nullable BasePinViewModel fragmentState);

    public abstract void setViewModel(@Nullable ColorScheme viewModel);

  public BasePinViewModel getFragmentState() {
    return mFragmentState;
  }

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
