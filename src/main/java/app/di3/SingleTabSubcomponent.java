/*
 * Declares the injector for SingleTabActivity, created through its nested Builder's
 * AndroidInjector.Factory contract.
 */
package app.di3;

import com.zennetec.mobilesky.ui.SingleTabActivity;

import dagger.android.AndroidInjector;

public interface SingleTabSubcomponent
        extends AndroidInjector<SingleTabActivity> {
    interface Builder
            extends AndroidInjector.Factory<SingleTabActivity> {
    }
}
