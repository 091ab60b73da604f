package com.zennetec.nowchat.ui.controls.inline.imageCarousel;

import android.app.Application;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.utilities.ImageLoader;

import fg.e_2;

import sh.a_2;

/**
 * Creates a new PictureCarouselInlineControl on every get(); the four providers are stored and
 * only queried at that point, not at construction.
 */
public final class PictureCarouselInlineControl_Factory implements e_2<PictureCarouselInlineControl> {
  private final a_2<ImageLoader> imageLoaderProvider;

  private final a_2<UIInteractionHandler> interactionHandlerProvider;

  private final a_2<ThemingManager> themingManagerProvider;

  private final a_2<Application> applicationProvider;

  public PictureCarouselInlineControl_Factory(a_2<ImageLoader> imageLoaderProvider,
      a_2<UIInteractionHandler> interactionHandlerProvider,
      a_2<ThemingManager> themingManagerProvider,
      a_2<Application> applicationProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PictureCarouselInlineControl get() {
    // Resolution order follows the constructor signature: image loader, interaction handler,
    // theming manager, then application.
    return newInstance(imageLoaderProvider.get(), interactionHandlerProvider.get(), themingManagerProvider.get(), applicationProvider.get());
  }

  public static PictureCarouselInlineControl_Factory create(
      a_2<ImageLoader> imageLoaderProvider,
      a_2<UIInteractionHandler> interactionHandlerProvider,
      a_2<ThemingManager> themingManagerProvider,
      a_2<Application> applicationProvider) {
    return new PictureCarouselInlineControl_Factory(imageLoaderProvider, interactionHandlerProvider, themingManagerProvider, applicationProvider);
  }

  /**
   * Bypasses providers when the caller already has the resolved dependencies.
   */
  public static PictureCarouselInlineControl newInstance(ImageLoader imageLoader,
      UIInteractionHandler interactionHandler, ThemingManager themingManager,
      Application application) {
    return new PictureCarouselInlineControl(imageLoader, interactionHandler, themingManager, application);
  }
}
