/*
 * Declares the Android injector for SkyPushMessagingService and the factory type that builds it.
 */
package app.di3;

import com.zennetec.mobilesky.push.SkyPushMessagingService;

public interface SkyPushMessagingServiceSubcomponent extends dagger.android.AndroidInjector<SkyPushMessagingService> {

    interface SkyPushMessagingServiceBuilder extends dagger.android.AndroidInjector.Factory<SkyPushMessagingService> { }
}
