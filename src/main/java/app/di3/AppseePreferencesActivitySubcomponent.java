/*
 * Declares an AndroidInjector for AppseePreferencesActivity, paired with a nested Builder acting
 * as its AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity;

import dagger.android.AndroidInjector;

public interface AppseePreferencesActivitySubcomponent extends AndroidInjector<AppseePreferencesActivity> {

    interface Builder extends AndroidInjector.Factory<AppseePreferencesActivity> {}
}
