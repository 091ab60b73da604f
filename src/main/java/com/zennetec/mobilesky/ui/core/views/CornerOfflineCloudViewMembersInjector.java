/*
 * Assigns an OfflineModeController straight into a CornerOfflineCloudView's field for Dagger
 * members injection, so that field must not be private.
 */
package com.zennetec.mobilesky.ui.core.views;

import com.zennetec.mobilesky.OfflineModeController;

import dagger.MembersInjector;

public abstract class CornerOfflineCloudViewMembersInjector implements MembersInjector<CornerOfflineCloudView> {
  public static void injectDependency(CornerOfflineCloudView autoInjectedCloudView,
      OfflineModeController offlineModeController) {
    autoInjectedCloudView.offlineModeController = offlineModeController;
  }
}
