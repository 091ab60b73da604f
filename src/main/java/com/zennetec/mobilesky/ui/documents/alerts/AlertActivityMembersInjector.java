package com.zennetec.mobilesky.ui.documents.alerts;

import com.zennetec.sdk.SecurityPolicy;

import dg.b_2;

import app.screen.ScreenFragmentFactory;

public final class AlertActivityMembersInjector implements b_2<AlertActivity> {
  public static void injectAnalytics(AlertActivity alertActivity, ScreenFragmentFactory analytics) {
    alertActivity.analytics = analytics;
  }

  public static void injectSecurityPolicy(AlertActivity alertActivity,
      SecurityPolicy securityPolicy) {
    alertActivity.securityPolicy = securityPolicy;
  }
}
