package app.di3;

import com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity;

import dagger.android.AndroidInjector;

/**
 * SubComponent to allow dependency injection for {@link LockScreenActivity}.
 */
public interface LockScreenActivitySubcomponent extends AndroidInjector<LockScreenActivity> {
    /**
     * The injector is built per LockScreenActivity instance through this factory.
     */
    interface Builder extends AndroidInjector.Factory<LockScreenActivity> { }
}
