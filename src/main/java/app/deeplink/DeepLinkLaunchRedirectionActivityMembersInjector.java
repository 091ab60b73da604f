package app.deeplink;

import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import analytics.AppseePreferencesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injectable fields of DeepLinkLaunchRedirectionActivity, one static method per field.
 */
public abstract class DeepLinkLaunchRedirectionActivityMembersInjector implements MembersInjector<DeepLinkLaunchRedirectionActivity> {

    /**
     * Stores the provider itself, so each read of the tracker goes through the provider.
     */
    public static void injectAnalyticsProvider(DeepLinkLaunchRedirectionActivity instance, Provider<AnalyticsTracker2> analyticsProvider) {
        instance.appseeAnalyticsTracker = analyticsProvider;
    }

    public static void injectDelegate(DeepLinkLaunchRedirectionActivity instance, AppseePreferencesPresenter delegate) {
        instance.appseePreferencesActivityPresenter = delegate;
    }

    public static void injectNavigator(DeepLinkLaunchRedirectionActivity instance, DeepLinkParser deepLinkParser) {
        instance.deepLinkParamsDecoder = deepLinkParser;
    }

    public static void injectSettings(DeepLinkLaunchRedirectionActivity instance, ServiceNow sdkCore) {
        instance.serviceNow = sdkCore;
    }
}
