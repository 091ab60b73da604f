/*
 * Single static setter that stores the auth intent launcher into the SSO return activity's helper
 * field.
 */
package app.errors;

import com.zennetec.mobilesky.ui.environments.SSOReturnActivity;

import dagger.MembersInjector;

import app.account.AuthIntentLauncher;

public abstract class SSOReturnActivityMembersInjector implements MembersInjector<SSOReturnActivity> {
  public static void injectHelper(SSOReturnActivity instance, AuthIntentLauncher helper) {
    instance.helper = helper;
  }
}
