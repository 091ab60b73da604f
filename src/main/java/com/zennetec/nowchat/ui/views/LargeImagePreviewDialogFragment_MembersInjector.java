package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.ImageLoader;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.d_2;

import dagger.MembersInjector;

import sh.a_2;

/**
 * Injects an already-constructed LargeImagePreviewDialogFragment; each provider is resolved once
 * per injectMembers call.
 */
public final class LargeImagePreviewDialogFragment_MembersInjector implements MembersInjector<LargeImagePreviewDialogFragment> {
  private final a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final a_2<ImageLoader> imageLoaderProvider;

  private final a_2<ThemingManager> themingManagerProvider;

  public LargeImagePreviewDialogFragment_MembersInjector(
      a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      a_2<ImageLoader> imageLoaderProvider, a_2<ThemingManager> themingManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  public static MembersInjector<LargeImagePreviewDialogFragment> create(
      a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      a_2<ImageLoader> imageLoaderProvider, a_2<ThemingManager> themingManagerProvider) {
    return new LargeImagePreviewDialogFragment_MembersInjector(androidInjectorProvider, imageLoaderProvider, themingManagerProvider);
  }

  @Override
  public void injectMembers(LargeImagePreviewDialogFragment instance) {
    // Inherited field first, then the fields declared on the fragment; a throwing provider leaves
    // the later fields unset.
    d_2.a(instance, androidInjectorProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
  }

  /**
   * Used by both this injector and LargeImagePreviewDialogFragment_Factory, so both paths depend
   * on this signature.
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
