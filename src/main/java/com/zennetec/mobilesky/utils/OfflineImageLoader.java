/*
 * Loads images into a NowImageView from a locally stored copy while offline and from the remote
 * UrlModel otherwise. The offline flag and the store come from the injected objects or, with the
 * no-argument constructor, from app-wide sources.
 */
package com.zennetec.mobilesky.utils;

import android.widget.ImageView;

import com.zennetec.sdk.ui.views.NowImageView;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineRepository;
import com.zennetec.sdk.rest.models.general.UrlModel;

public class OfflineImageLoader {

  private final OfflineModeController appConfig;
  private final OfflineRepository offlineStore;

  public OfflineImageLoader(OfflineModeController appConfig, OfflineRepository offlineStore) {
    this.appConfig = appConfig;
    this.offlineStore = offlineStore;
  }

  public String lookupOffline(String url) {
    // No store means every lookup reports no local copy.
    if (offlineStore != null) {
      return offlineStore.getLocalPath(url);
    }
    return null;
  }

  public String lookupOfflineUrl(UrlModel url) {
    return lookupOffline(url.getFullUrl());
  }

  public void loadImage(NowImageView imageView, UrlModel url) {
    // While offline, show the locally stored copy if there is one; otherwise load the remote URL.
    boolean isOffline = appConfig == null ? SkyNowApp.isOffline() : appConfig.isOfflineValue();

    if (isOffline) {

      String localImageUrl = lookupOffline(url.getFullUrl());

      // Offline with no local copy, the view is left untouched and keeps whatever it showed.
      if (localImageUrl == null) {
        return;
      }

      imageView.setErrorDrawable(R.drawable.unavailable_video_in_offline_mode);
      imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      imageView.loadFiles("offline", localImageUrl);
    } else {
      imageView.loadModel(url);
    }
  }

  /**
   * appConfig stays null, so loadImage reads the static SkyNowApp.isOffline(); the store is
   * fetched from ServiceNow once, here.
   */
  public OfflineImageLoader() {
    this.appConfig = null;
    this.offlineStore = ServiceNow.getInstance().getOfflineRepository();
  }
}
