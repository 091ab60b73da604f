package com.zennetec.mobilesky.utils;

import android.content.Context;

import app.support.NetworkSecurityUtils;

/**
 * Network checks for the screens and services that are injected with it. Each answers whether
 * the device's active network is connected.
 */
public class NetworkHelper {

  public boolean isNetworkAvailable(Context context) {
    return NetworkSecurityUtils.isNetworkAvailable(context);
  }

  public boolean isConnected(Context context) {
    return isNetworkAvailable(context);
  }

  public boolean isOnline(Context context) {
    return isNetworkAvailable(context);
  }
}
