/*
 * Declares an AndroidInjector for StackTraceActivity, with a nested Builder as its
 * AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.environments.StackTraceActivity;

import dagger.android.AndroidInjector;

public interface StackTraceActivitySubcomponent extends AndroidInjector<StackTraceActivity> {

    interface Builder extends AndroidInjector.Factory<StackTraceActivity> {}
}
