/*
 * Declares the Android injector for MobileDeepLinkActivity and the factory type that builds it.
 */
package app.di3;

import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity;

public interface MobileDeepLinkSubcomponent extends dagger.android.AndroidInjector<MobileDeepLinkActivity> {

    interface MobileDeepLinkBuilder extends dagger.android.AndroidInjector.Factory<MobileDeepLinkActivity> {}
}
