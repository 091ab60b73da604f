/*
 * Creates a LargeImagePreviewDialogFragment and sets its three dependencies each time get() is
 * called. The fragment is built with its no-argument constructor. It then receives the Android
 * injector through DaggerDialogFragment_MembersInjector, and an ImageLoader and a ThemingManager
 * through the static setters of LargeImagePreviewDialogFragment_MembersInjector.
 */
package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.ImageLoader;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LargeImagePreviewDialogFragment_Factory implements Factory<LargeImagePreviewDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public LargeImagePreviewDialogFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<ThemingManager> themingManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public LargeImagePreviewDialogFragment get() {
    // Every call builds a new fragment and reads each Provider once for it, and nothing is reused
    // between calls.
    LargeImagePreviewDialogFragment instance = newInstance();
    // This is the same order LargeImagePreviewDialogFragment_MembersInjector.injectMembers uses,
    // so both paths set the fields identically, and the two must be kept in step when fields
    // change.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    LargeImagePreviewDialogFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LargeImagePreviewDialogFragment_MembersInjector.injectThemingManager(instance, themingManagerProvider.get());
    return instance;
  }

  public static LargeImagePreviewDialogFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<ThemingManager> themingManagerProvider) {
    return new LargeImagePreviewDialogFragment_Factory(androidInjectorProvider, imageLoaderProvider, themingManagerProvider);
  }

  /**
   * Returns the fragment with no injection step applied.
   */
  public static LargeImagePreviewDialogFragment newInstance() {
    return new LargeImagePreviewDialogFragment();
  }
}
