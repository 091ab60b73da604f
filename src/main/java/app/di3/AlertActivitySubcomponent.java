/*
 * Declares an AndroidInjector for AlertActivity, whose nested Builder is the matching
 * AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.documents.alerts.AlertActivity;

import dagger.android.AndroidInjector;

public interface AlertActivitySubcomponent extends AndroidInjector<AlertActivity> {

    interface Builder extends AndroidInjector.Factory<AlertActivity> {}
}
