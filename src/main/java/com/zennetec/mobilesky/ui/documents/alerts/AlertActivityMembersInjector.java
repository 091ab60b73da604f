/*
 * Supplies Dagger's members injection with static setters that write the ScreenFragmentFactory and
 * SecurityPolicy straight into AlertActivity's package-private fields; the security policy must be
 * set before onCreate uses it.
 */
package com.zennetec.mobilesky.ui.documents.alerts;

import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

import app.screen.ScreenFragmentFactory;

public abstract class AlertActivityMembersInjector implements MembersInjector<AlertActivity> {
  public static void injectScreenFragmentFactory(AlertActivity alertActivity, ScreenFragmentFactory screenFragmentFactory) {
    alertActivity.screenFragmentFactory = screenFragmentFactory;
  }

  public static void injectSecurityPolicy(AlertActivity alertActivity,
      SecurityPolicy securityPolicy) {
    alertActivity.securityPolicy = securityPolicy;
  }
}
