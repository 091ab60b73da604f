package com.zennetec.mobilesky.utils;

import android.content.Context;

import fg.e_2;

import sh.a_2;

/**
 * Provider-backed factory: each get() pulls fresh values from both providers and builds a new
 * GalleryPickerAction.
 */
public final class GalleryPickerActionFactory implements e_2<GalleryPickerAction> {
  private final a_2<Context> contextProvider;
  private final a_2<IntentFactory> intentFactoryProvider;

  public GalleryPickerActionFactory(a_2<Context> contextProvider, a_2<IntentFactory> intentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public GalleryPickerAction get() {
    // Providers are resolved at call time, not at construction, so a later get() may see different
    // instances.
    return newInstance(contextProvider.get(),intentFactoryProvider.get());
  }

  public static GalleryPickerActionFactory create(a_2<Context> contextProvider, a_2<IntentFactory> intentFactoryProvider) {
    return new GalleryPickerActionFactory(contextProvider, intentFactoryProvider);
  }

  /**
   * Static entry point so callers holding plain values can build the action without wrapping them
   * in providers.
   */
  public static GalleryPickerAction newInstance(Context context, IntentFactory intentFactory) {
    return new GalleryPickerAction(context, intentFactory);
  }
}
