/*
 * Static setters, one for each of VideoPreviewView's six injected fields, that write the supplied
 * dependency straight into the package-visible field; they perform no checks, so a null argument
 * leaves the field null.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.media.MediaMetadataRetriever;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.OfflineImageLoader;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.storage.FileStorage;

import dagger.MembersInjector;

/**
 * Declared abstract, so no instance is created here; the static methods are called without one.
 */
public abstract class VideoPreviewMembersInjector implements MembersInjector<VideoPreviewView> {
  public static void injectDataSourceFactory(VideoPreviewView instance,
      FileVaultMediaDataSource.Factory dataSourceFactoryProperty) {
    instance.dataSourceFactory = dataSourceFactoryProperty;
  }

  public static void injectFileStorage(VideoPreviewView instance, FileStorage fileStorage) {
    instance.fileStorage = fileStorage;
  }

  public static void injectUrlResolver(VideoPreviewView instance, OfflineImageLoader urlResolver) {
    instance.urlResolver = urlResolver;
  }

  public static void injectNetworkState(VideoPreviewView instance,
      OfflineModeController networkState) {
    instance.networkState = networkState;
  }

  /**
   * The retriever set here is the single instance VideoPreviewView reuses for every frame
   * extraction.
   */
  public static void injectRetriever(VideoPreviewView instance,
      MediaMetadataRetriever retriever) {
    instance.retriever = retriever;
  }

  public static void injectRestClientProvider(VideoPreviewView instance,
      ServiceNow restClientProvider) {
    instance.restClientProvider = restClientProvider;
  }
}
