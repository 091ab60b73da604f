/*
 * Dagger factory for the photo capture option: on each call, get pulls the PermissionDelegate, the
 * photo directory File and the IntentFactory from their providers and hands them to newInstance,
 * which calls the PhotoCaptureOption constructor directly. create wraps the three providers in a
 * new factory.
 */
package com.zennetec.mobilesky.utils;

import app.config.PermissionDelegate;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class PhotoCaptureOptionFactory implements Factory<CameraCaptureOption.PhotoCaptureOption> {
  private final Provider<PermissionDelegate> permissionsProvider;

  private final Provider<File> fileProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public PhotoCaptureOptionFactory(
      Provider<PermissionDelegate> permissionsProvider,
      Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.permissionsProvider = permissionsProvider;
    this.fileProvider = fileProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public CameraCaptureOption.PhotoCaptureOption get() {
    // Providers are read in constructor argument order; no instance is cached, so each get builds
    // a new option.
    return newInstance(permissionsProvider.get(), fileProvider.get(), intentFactoryProvider.get());
  }

  public static PhotoCaptureOptionFactory create(
      Provider<PermissionDelegate> permissionsProvider,
      Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new PhotoCaptureOptionFactory(permissionsProvider, fileProvider, intentFactoryProvider);
  }

  public static CameraCaptureOption.PhotoCaptureOption newInstance(
      PermissionDelegate permissions, File photoDirectory, IntentFactory intentFactory) {
    return new CameraCaptureOption.PhotoCaptureOption(permissions, photoDirectory, intentFactory);
  }
}
