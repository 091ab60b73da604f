package com.zennetec.sdk.auth;

import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

import app.auth.IntentReceiver;

/**
 * Sets the injected fields on SSOLoginActivity directly. The fields must not be private.
 */
public abstract class SsoLoginActivityMembersInjector implements MembersInjector<SSOLoginActivity> {
    public static void injectSsoAuthManager(SSOLoginActivity instance, SsoAuthManager ssoAuthManager) {
        instance.authFlow = ssoAuthManager;
    }
    public static void injectAuthHelper(SSOLoginActivity instance, IntentReceiver authHelper) {
        instance.ssoController = authHelper;
    }
    public static void injectSdk(SSOLoginActivity instance, ServiceNow sdk) {
        instance.environmentComponent = sdk;
    }
}
