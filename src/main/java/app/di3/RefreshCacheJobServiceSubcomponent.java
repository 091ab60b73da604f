/*
 * Declares the Android injector for RefreshCacheJobService and the factory type that builds it.
 */
package app.di3;

import com.zennetec.sdk.offline.RefreshCacheJobService;

public interface RefreshCacheJobServiceSubcomponent extends dagger.android.AndroidInjector<RefreshCacheJobService> {
    interface RefreshCacheJobServiceBuilder extends dagger.android.AndroidInjector.Factory<RefreshCacheJobService> {
    }
}
