/*
 * Static helpers that assign SsoAuthManager, IntentReceiver and ServiceNow into the matching
 * fields of SSOLoginActivity. Those fields must be accessible from this package for the
 * assignments to compile.
 */
package com.zennetec.sdk.auth;

import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

import app.auth.IntentReceiver;

public abstract class SsoLoginActivityMembersInjector implements MembersInjector<SSOLoginActivity> {
    public static void injectSsoAuthManager(SSOLoginActivity instance, SsoAuthManager ssoAuthManager) {
        instance.ssoAuthManager = ssoAuthManager;
    }
    public static void injectIntentReceiver(SSOLoginActivity instance, IntentReceiver intentReceiver) {
        instance.intentReceiver = intentReceiver;
    }
    public static void injectServiceNow(SSOLoginActivity instance, ServiceNow serviceNow) {
        instance.serviceNow = serviceNow;
    }
}
