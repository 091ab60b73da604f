/*
 * Declares the Android injector for DebugDrawerHistoryActivity and the factory type that builds
 * it.
 */
package app.di3;

import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;

public interface DebugDrawerHistorySubcomponent extends dagger.android.AndroidInjector<DebugDrawerHistoryActivity> {

    interface DebugDrawerHistoryBuilder extends dagger.android.AndroidInjector.Factory<DebugDrawerHistoryActivity> { }
}
