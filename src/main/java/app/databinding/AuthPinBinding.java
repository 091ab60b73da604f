/*
 * Abstract data-binding base for a PIN entry screen. It holds the title, subtitle, icon, confirm
 * button, backspace icon, container, keypad and PIN display views. It also holds two bindable
 * variables: the PIN state view model and a ColorScheme exposed under the name handler. Concrete
 * subclasses implement setPinState and setHandler. The prefixed and unprefixed getters in each
 * pair read the same protected field. The guide and errorView views passed to the constructor are
 * not kept as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.pin.fragment.BasePinViewModel;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.mobilesky.ui.pin.view.PinView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public abstract class AuthPinBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final AppCompatImageView backspaceIcon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final PinKeyboardView keyboard;

    @NonNull
    public final PinView pinView;

    /**
     * Null until assigned. getMpinState and getPinState both return this field.
     */
    @Bindable
    protected BasePinViewModel mpinState;

    /**
     * The ColorScheme is exposed under the handler name, and getMhandler and getHandler both
     * return this field.
     */
    @Bindable
    protected ColorScheme mhandler;

    protected AuthPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button confirmButton, TextView titleView, ImageView icon, TextView subtitleView,
        Guideline guide, AppCompatImageView backspaceIcon, ConstraintLayout container,
        PinKeyboardView keyboard, PinView pinView, TextView errorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.icon = icon;
        this.subtitleView = subtitleView;
        this.backspaceIcon = backspaceIcon;
        this.container = container;
        this.keyboard = keyboard;
        this.pinView = pinView;
    }

    public abstract void setPinState(@Nullable BasePinViewModel pinState);

    public abstract void setHandler(@Nullable ColorScheme handler);

  public BasePinViewModel getMpinState() {
    return mpinState;
  }

  public ColorScheme getMhandler() {
    return mhandler;
  }

  public BasePinViewModel getPinState() {
    return mpinState;
  }

  public ColorScheme getHandler() {
    return mhandler;
  }
}
