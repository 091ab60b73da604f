/*
 * Declares the injector that fills DeepLinkLaunchRedirectionActivity's dependencies, with a nested
 * Builder acting as its AndroidInjector factory.
 */
package app.di3;

import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;

import dagger.android.AndroidInjector;

public interface DeepLinkActivitySubcomponent
        extends AndroidInjector<DeepLinkLaunchRedirectionActivity> {
    interface Builder
            extends AndroidInjector.Factory<DeepLinkLaunchRedirectionActivity> {
    }
}
