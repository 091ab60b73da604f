/*
 * Declares the Android injector for DebugDrawerTraceActivity and the factory type that builds it.
 */
package app.di3;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity;

public interface DebugDrawerTraceSubcomponent extends dagger.android.AndroidInjector<DebugDrawerTraceActivity> {

    interface DebugDrawerTraceBuilder extends dagger.android.AndroidInjector.Factory<DebugDrawerTraceActivity> { }
}
