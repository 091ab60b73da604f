/*
 * Creates PictureCarouselInlineControl instances for Dagger, wiring in an ImageLoader, a
 * UIInteractionHandler, a ThemingManager and the Android Application. The providers are held from
 * construction, and get() reads all four in field order and hands them to newInstance, which calls
 * the control's constructor in that same order.
 */
package com.zennetec.nowchat.ui.controls.inline.imageCarousel;

import android.app.Application;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.utilities.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureCarouselInlineControl_Factory implements Factory<PictureCarouselInlineControl> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  /**
   * Application is the process-wide context, so a control built here receives the app context
   * rather than an activity.
   */
  private final Provider<Application> applicationProvider;

  public PictureCarouselInlineControl_Factory(Provider<ImageLoader> imageLoaderProvider,
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<Application> applicationProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is cached here: every call yields a new control, though the dependencies it receives
   * may be shared if their providers are scoped.
   */
  @Override
  public PictureCarouselInlineControl get() {
    return newInstance(imageLoaderProvider.get(), interactionHandlerProvider.get(), themingManagerProvider.get(), applicationProvider.get());
  }

  public static PictureCarouselInlineControl_Factory create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<Application> applicationProvider) {
    return new PictureCarouselInlineControl_Factory(imageLoaderProvider, interactionHandlerProvider, themingManagerProvider, applicationProvider);
  }

  /**
   * Parameter order must match the constructor: image loader, interaction handler, theming
   * manager, then application.
   */
  public static PictureCarouselInlineControl newInstance(ImageLoader imageLoader,
      UIInteractionHandler interactionHandler, ThemingManager themingManager,
      Application application) {
    return new PictureCarouselInlineControl(imageLoader, interactionHandler, themingManager, application);
  }
}
