/*
 * Declares the Dagger Android injector and its factory for ModalWebViewActivity, with no members
 * beyond those inherited.
 */
package app.di3;

import com.zennetec.mobilesky.ui.ModalWebViewActivity;

import dagger.android.AndroidInjector;

public interface ModalWebViewActivitySubcomponent extends AndroidInjector<ModalWebViewActivity> {
  interface Builder
          extends AndroidInjector.Factory<ModalWebViewActivity> {
  }
}
