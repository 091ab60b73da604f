/*
 * Builds ImageOutputControl instances for Dagger, taking an ImageLoader from a provider each time
 * a control is requested.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageOutputControl_Factory implements Factory<ImageOutputControl> {
  /**
   * Held as a provider rather than a resolved ImageLoader, so the lookup waits until get() runs.
   */
  private final Provider<ImageLoader> imageLoaderProvider;

  public ImageOutputControl_Factory(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static ImageOutputControl_Factory create(Provider<ImageLoader> imageLoaderProvider) {
    return new ImageOutputControl_Factory(imageLoaderProvider);
  }

  public static ImageOutputControl newInstance(ImageLoader imageLoader) {
    return new ImageOutputControl(imageLoader);
  }

  @Override
  public ImageOutputControl get() {
    // Each call builds a fresh control with whichever ImageLoader the provider returns at that
    // moment.
    return newInstance(imageLoaderProvider.get());
  }
}
