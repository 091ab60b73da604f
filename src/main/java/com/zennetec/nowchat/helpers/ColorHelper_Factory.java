/*
 * Creates a ColorHelper around a ColorResolver obtained from the supplied provider.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColorHelper_Factory implements Factory<ColorHelper> {
  private final Provider<ColorResolver> colorResolverProvider;

  public ColorHelper_Factory(Provider<ColorResolver> colorResolverProvider) {
    this.colorResolverProvider = colorResolverProvider;
  }

  @Override
  public ColorHelper get() {
    // A ColorResolver is requested from the provider on each get() and passed to the ColorHelper
    // constructor; whether resolvers are shared depends on that provider.
    return newInstance(colorResolverProvider.get());
  }

  public static ColorHelper_Factory create(Provider<ColorResolver> colorResolverProvider) {
    return new ColorHelper_Factory(colorResolverProvider);
  }

  public static ColorHelper newInstance(ColorResolver colorResolver) {
    return new ColorHelper(colorResolver);
  }
}
