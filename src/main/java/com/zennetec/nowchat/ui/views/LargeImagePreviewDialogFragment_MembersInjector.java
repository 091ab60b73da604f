/*
 * Sets the Android injector, the ImageLoader and the ThemingManager on an existing
 * LargeImagePreviewDialogFragment. injectMembers reads each of its three Providers once per call
 * and passes the values, in that order, to the base dialog fragment's setter and to this class's
 * two static setters. LargeImagePreviewDialogFragment_Factory also uses those static setters, so
 * the field assignments live in one place.
 */
package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.ImageLoader;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LargeImagePreviewDialogFragment_MembersInjector implements MembersInjector<LargeImagePreviewDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public LargeImagePreviewDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<ThemingManager> themingManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  /**
   * Each call wraps the given Providers in a new injector, and the injector holds no other state.
   */
  public static MembersInjector<LargeImagePreviewDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<ThemingManager> themingManagerProvider) {
    return new LargeImagePreviewDialogFragment_MembersInjector(androidInjectorProvider, imageLoaderProvider, themingManagerProvider);
  }

  @Override
  public void injectMembers(LargeImagePreviewDialogFragment instance) {
    // No null checks are made, so whatever a Provider returns is stored. An exception from a later
    // get() leaves the earlier fields already assigned.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
  }

  /**
   * The setter is a plain field assignment, which requires imageLoader and themingManager to be
   * accessible from this package.
   */
  public static void injectImageLoader(LargeImagePreviewDialogFragment instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectThemingManager(LargeImagePreviewDialogFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }
}
