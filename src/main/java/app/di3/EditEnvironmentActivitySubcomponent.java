package app.di3;

import com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for EditEnvironmentActivity.
 */
public interface EditEnvironmentActivitySubcomponent
        extends AndroidInjector<EditEnvironmentActivity> {
    /**
     * Factory that creates this injector per activity instance.
     */
    interface Builder
            extends AndroidInjector.Factory<EditEnvironmentActivity> {
    }
}
