/*
 * Declares the injector that populates EnvironmentsActivity, paired with a nested Builder that
 * serves as its AndroidInjector factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity;

import dagger.android.AndroidInjector;

public interface EnvironmentsSubcomponent
        extends AndroidInjector<EnvironmentsActivity> {
    interface Builder
            extends AndroidInjector.Factory<EnvironmentsActivity> {
    }
}
