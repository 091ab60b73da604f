/*
 * Declares an AndroidInjector for WebViewActivity, with a nested Builder as its
 * AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.WebViewActivity;

import dagger.android.AndroidInjector;

public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {

    interface Builder extends AndroidInjector.Factory<WebViewActivity> {}
}
