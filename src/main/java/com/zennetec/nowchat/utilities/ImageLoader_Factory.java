/*
 * Supplies ImageLoader objects by pairing a Picasso instance with a UrlUtils helper. get()
 * resolves the Picasso provider and then the UrlUtils provider, and newInstance passes both to the
 * constructor. create() and newInstance() let callers build the factory, or the object itself,
 * from static code.
 */
package com.zennetec.nowchat.utilities;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageLoader_Factory implements Factory<ImageLoader> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  public ImageLoader_Factory(Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider) {
    this.picassoProvider = picassoProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  /**
   * Each call returns a new ImageLoader. The Picasso and UrlUtils it receives may be shared
   * objects, depending on what the providers return.
   */
  @Override
  public ImageLoader get() {
    return newInstance(picassoProvider.get(), urlUtilsProvider.get());
  }

  public static ImageLoader_Factory create(Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider) {
    return new ImageLoader_Factory(picassoProvider, urlUtilsProvider);
  }

  public static ImageLoader newInstance(Picasso picasso, UrlUtils urlUtils) {
    return new ImageLoader(picasso, urlUtils);
  }
}
