package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.ImageLoader;

import fg.e_2;

import sh.a_2;

public final class ImageOutputControl_Factory implements e_2<ImageOutputControl> {
  private final a_2<ImageLoader> imageLoaderProvider;

  /**
   * Stores the provider rather than a loader, so each get() asks it afresh for the image loader.
   */
  public ImageOutputControl_Factory(a_2<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static ImageOutputControl_Factory create(a_2<ImageLoader> imageLoaderProvider) {
    return new ImageOutputControl_Factory(imageLoaderProvider);
  }

  public static ImageOutputControl newInstance(ImageLoader imageLoader) {
    return new ImageOutputControl(imageLoader);
  }

  @Override
  public ImageOutputControl get() {
    // A new control is built on every call; nothing is cached, so callers never share an instance.
    return newInstance(imageLoaderProvider.get());
  }
}
