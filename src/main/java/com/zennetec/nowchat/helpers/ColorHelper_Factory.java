package com.zennetec.nowchat.helpers;

import fg.e_2;

import sh.a_2;

/**
 * Each get() resolves a ColorResolver and builds a new ColorHelper around it.
 */
public final class ColorHelper_Factory implements e_2<ColorHelper> {
  private final a_2<ColorResolver> colorResolverProvider;

  public ColorHelper_Factory(a_2<ColorResolver> colorResolverProvider) {
    this.colorResolverProvider = colorResolverProvider;
  }

  @Override
  public ColorHelper get() {
    return newInstance(colorResolverProvider.get());
  }

  public static ColorHelper_Factory create(a_2<ColorResolver> colorResolverProvider) {
    return new ColorHelper_Factory(colorResolverProvider);
  }

  public static ColorHelper newInstance(ColorResolver colorResolver) {
    return new ColorHelper(colorResolver);
  }
}
