/*
 * Declares an AndroidInjector for SSOReturnActivity, with a nested Builder as its
 * AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.environments.SSOReturnActivity;

import dagger.android.AndroidInjector;

public interface SSOReturnActivitySubcomponent extends AndroidInjector<SSOReturnActivity> {

    interface Builder extends AndroidInjector.Factory<SSOReturnActivity> {}
}
