package com.zennetec.mobilesky.ui.core.views;

import com.zennetec.mobilesky.OfflineModeController;

import dg.b_2;

/**
 * Sets the offline mode controller field directly, so that field cannot be private.
 */
public final class CornerOfflineCloudViewMembersInjector implements b_2<CornerOfflineCloudView> {
  public static void injectDependency(CornerOfflineCloudView autoInjectedCloudView,
      OfflineModeController offlineModeController) {
    autoInjectedCloudView.offlineModeController = offlineModeController;
  }
}
