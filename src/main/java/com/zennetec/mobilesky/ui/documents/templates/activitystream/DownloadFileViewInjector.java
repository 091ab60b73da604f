package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.OfflineImageLoader;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.storage.FileStorage;

import dagger.MembersInjector;

/**
 * Static setters that write straight into DownloadFileView fields; each field must stay
 * non-private for these assignments to compile.
 */
public abstract class DownloadFileViewInjector implements MembersInjector<DownloadFileView> {
  public static void injectStorage(DownloadFileView instance, FileStorage storage) {
    instance.fileStorage = storage;
  }

  public static void injectIntentFactory(DownloadFileView instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectFileUtils(DownloadFileView instance, OfflineImageLoader fileUtils) {
    instance.urlResolver = fileUtils;
  }

  /**
   * The appConfig field takes an OfflineModeController, not a separate config type.
   */
  public static void injectAppConfig(DownloadFileView instance, OfflineModeController appConfig) {
    instance.networkState = appConfig;
  }

  public static void injectSdk(DownloadFileView instance, ServiceNow sdk) {
    instance.restClientProvider = sdk;
  }
}
