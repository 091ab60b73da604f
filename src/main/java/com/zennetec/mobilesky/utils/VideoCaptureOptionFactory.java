/*
 * Dagger factory for the video capture option: on each call, get pulls the PermissionDelegate, the
 * video directory File and the IntentFactory from their providers and hands them to newInstance.
 * newInstance can call VideoCaptureOption's package-private constructor because it sits in the
 * same package.
 */
package com.zennetec.mobilesky.utils;

import app.config.PermissionDelegate;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class VideoCaptureOptionFactory implements Factory<CameraCaptureOption.VideoCaptureOption> {
  private final Provider<PermissionDelegate> permissionsProvider;

  private final Provider<File> fileProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public VideoCaptureOptionFactory(
      Provider<PermissionDelegate> permissionsProvider,
      Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.permissionsProvider = permissionsProvider;
    this.fileProvider = fileProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public CameraCaptureOption.VideoCaptureOption get() {
    // Providers are read in constructor argument order; no instance is cached, so each get builds
    // a new option.
    return newInstance(permissionsProvider.get(), fileProvider.get(), intentFactoryProvider.get());
  }

  public static VideoCaptureOptionFactory create(
      Provider<PermissionDelegate> permissionsProvider,
      Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new VideoCaptureOptionFactory(permissionsProvider, fileProvider, intentFactoryProvider);
  }

  public static CameraCaptureOption.VideoCaptureOption newInstance(
      PermissionDelegate permissions, File videoDirectory, IntentFactory intentFactory) {
    return new CameraCaptureOption.VideoCaptureOption(permissions, videoDirectory, intentFactory);
  }
}
