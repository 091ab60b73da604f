/*
 * Declares an AndroidInjector for TabsActivity, with a nested Builder as its
 * AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import dagger.android.AndroidInjector;

public interface TabsActivitySubcomponent extends AndroidInjector<TabsActivity> {

    interface Builder extends AndroidInjector.Factory<TabsActivity> {}
}
