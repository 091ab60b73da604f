/*
 * Declares an AndroidInjector for AuthPinActivity, whose nested Builder is its
 * AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity;

import dagger.android.AndroidInjector;

public interface AuthPinActivitySubcomponent extends AndroidInjector<AuthPinActivity> {

    interface Builder extends AndroidInjector.Factory<AuthPinActivity> {}
}
