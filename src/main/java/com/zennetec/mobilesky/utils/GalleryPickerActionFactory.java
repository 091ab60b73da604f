/*
 * Dagger factory for GalleryPickerAction. get() pulls a Context and an IntentFactory from their
 * providers on every call and builds a new action each time, so no instance is shared between
 * calls. create only stores the providers; newInstance skips them and takes the values directly.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryPickerActionFactory implements Factory<GalleryPickerAction> {
  private final Provider<Context> contextProvider;
  private final Provider<IntentFactory> intentFactoryProvider;

  public GalleryPickerActionFactory(Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public GalleryPickerAction get() {
    return newInstance(contextProvider.get(),intentFactoryProvider.get());
  }

  public static GalleryPickerActionFactory create(Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider) {
    return new GalleryPickerActionFactory(contextProvider, intentFactoryProvider);
  }

  public static GalleryPickerAction newInstance(Context context, IntentFactory intentFactory) {
    return new GalleryPickerAction(context, intentFactory);
  }
}
