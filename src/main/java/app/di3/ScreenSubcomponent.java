/*
 * Declares an AndroidInjector for AppNotAllowedErrorDialogFragment, with a nested Builder as its
 * AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import ui.datainject.AppNotAllowedErrorDialogFragment;

public interface ScreenSubcomponent extends AndroidInjector<AppNotAllowedErrorDialogFragment> {

    interface Builder extends AndroidInjector.Factory<AppNotAllowedErrorDialogFragment> {}
}
