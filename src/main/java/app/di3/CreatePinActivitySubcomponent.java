package app.di3;

import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity;

import dagger.android.AndroidInjector;

/**
 * SubComponent to allow dependency injection for {@link CreatePinActivity}.
 */
public interface CreatePinActivitySubcomponent extends AndroidInjector<CreatePinActivity> {
    /**
     * Injector for CreatePinActivity, built per instance.
     */
    interface Builder extends AndroidInjector.Factory<CreatePinActivity> { }
}
