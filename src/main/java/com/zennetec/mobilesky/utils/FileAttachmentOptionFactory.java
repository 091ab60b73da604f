/*
 * Dagger factory for FileAttachmentOption: on each call, get pulls a Context, a File directory and
 * an IntentFactory from their providers and passes them to newInstance, which calls the
 * constructor directly. create wraps the three providers in a new factory. No instance is cached,
 * so each get yields a new option.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class FileAttachmentOptionFactory implements Factory<FileAttachmentOption> {
  private final Provider<Context> contextProvider;

  private final Provider<File> fileProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public FileAttachmentOptionFactory(
      Provider<Context> contextProvider,
      Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.fileProvider = fileProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public FileAttachmentOption get() {
    // Providers are read in constructor argument order, once per get.
    return newInstance(contextProvider.get(), fileProvider.get(), intentFactoryProvider.get());
  }

  public static FileAttachmentOptionFactory create(
      Provider<Context> contextProvider,
      Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new FileAttachmentOptionFactory(contextProvider, fileProvider, intentFactoryProvider);
  }

  public static FileAttachmentOption newInstance(
      Context context, File photoDirectory, IntentFactory intentFactory) {
    return new FileAttachmentOption(context, photoDirectory, intentFactory);
  }
}
