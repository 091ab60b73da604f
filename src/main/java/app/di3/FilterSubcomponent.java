/*
 * Declares the member injector for FilterActivity together with a Builder acting as its
 * AndroidInjector factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity;

import dagger.android.AndroidInjector;

public interface FilterSubcomponent
        extends AndroidInjector<FilterActivity> {
    interface Builder extends AndroidInjector.Factory<FilterActivity> {
    }
}
