/*
 * Declares the Dagger Android injector for ParameterActivity together with the factory type that
 * creates it.
 */
package app.di3;

import com.zennetec.mobilesky.parameter.ParameterActivity;

import dagger.android.AndroidInjector;

public interface ParameterActivitySubcomponent extends AndroidInjector<ParameterActivity> {
    interface Builder extends AndroidInjector.Factory<ParameterActivity> {

    }
}
