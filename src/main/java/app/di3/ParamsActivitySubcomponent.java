package app.di3;

import com.zennetec.mobilesky.ui.params.ParamsActivity;

import dagger.android.AndroidInjector;

/**
 * SubComponent to allow dependency injection for {@link ParamsActivity}.
 */
public interface ParamsActivitySubcomponent extends AndroidInjector<ParamsActivity> {
    /**
     * Injector for ParamsActivity, built per instance.
     */
    interface Builder extends AndroidInjector.Factory<ParamsActivity> { }
}
