/*
 * Static helpers that write injected dependencies straight into DownloadFileView's fields, one
 * field per method. The methods do no checks, do not depend on each other and can be called in any
 * order.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.OfflineImageLoader;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.storage.FileStorage;

import dagger.MembersInjector;

public abstract class DownloadFileViewInjector implements MembersInjector<DownloadFileView> {
  public static void injectFileStorage(DownloadFileView instance, FileStorage fileStorage) {
    instance.fileStorage = fileStorage;
  }

  public static void injectIntentFactory(DownloadFileView instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * The OfflineImageLoader is stored in the field urlResolver, and the ServiceNow object below in
   * restClientProvider, so field names and types differ.
   */
  public static void injectUrlResolver(DownloadFileView instance, OfflineImageLoader urlResolver) {
    instance.urlResolver = urlResolver;
  }

  public static void injectNetworkState(DownloadFileView instance, OfflineModeController networkState) {
    instance.networkState = networkState;
  }

  public static void injectRestClientProvider(DownloadFileView instance, ServiceNow restClientProvider) {
    instance.restClientProvider = restClientProvider;
  }
}
