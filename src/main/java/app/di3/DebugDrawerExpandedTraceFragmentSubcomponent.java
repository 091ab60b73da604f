/*
 * Declares an AndroidInjector for DebugDrawerExpandedTraceFragment, with a nested Builder serving
 * as its AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.debug.DebugDrawerExpandedTraceFragment;

import dagger.android.AndroidInjector;

public interface DebugDrawerExpandedTraceFragmentSubcomponent extends AndroidInjector<DebugDrawerExpandedTraceFragment> {

    interface Builder extends AndroidInjector.Factory<DebugDrawerExpandedTraceFragment> {}
}
