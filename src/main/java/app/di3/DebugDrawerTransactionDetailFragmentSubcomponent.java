/*
 * Declares an AndroidInjector for DebugDrawerTransactionDetailFragment, with a nested Builder
 * serving as its AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment;

import dagger.android.AndroidInjector;

public interface DebugDrawerTransactionDetailFragmentSubcomponent extends AndroidInjector<DebugDrawerTransactionDetailFragment> {

    interface Builder extends AndroidInjector.Factory<DebugDrawerTransactionDetailFragment> {}
}
