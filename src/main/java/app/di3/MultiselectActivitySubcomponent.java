package app.di3;

import com.zennetec.mobilesky.ui.core.activity.MultiselectActivity;

import dagger.android.AndroidInjector;

/**
 * SubComponent to allow dependency injection for {@link MultiselectActivity}.
 */
public interface MultiselectActivitySubcomponent extends AndroidInjector<MultiselectActivity> {
    /**
     * The injector is built per MultiselectActivity instance through this factory.
     */
    interface Builder extends AndroidInjector.Factory<MultiselectActivity> { }
}
