/*
 * Supplies ImageResponseControl objects to Dagger, resolving an ImageLoader and a
 * UIInteractionHandler from two providers whenever a control is requested. The constructor and
 * create() only store the providers, and nothing is resolved until get().
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.utilities.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageResponseControl_Factory implements Factory<ImageResponseControl> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public ImageResponseControl_Factory(Provider<ImageLoader> imageLoaderProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  public static ImageResponseControl_Factory create(Provider<ImageLoader> imageLoaderProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new ImageResponseControl_Factory(imageLoaderProvider, uiInteractionHandlerProvider);
  }

  /**
   * Static entry point that skips the providers, so callers can pass dependencies they already
   * hold, in the constructor's order.
   */
  public static ImageResponseControl newInstance(ImageLoader imageLoader,
      UIInteractionHandler uiInteractionHandler) {
    return new ImageResponseControl(imageLoader, uiInteractionHandler);
  }

  @Override
  public ImageResponseControl get() {
    // The image loader is fetched before the interaction handler, matching newInstance's parameter
    // order, and a new control is built on every call.
    return newInstance(imageLoaderProvider.get(), uiInteractionHandlerProvider.get());
  }
}
