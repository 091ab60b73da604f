package app.deeplink;

import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import analytics.PreferencesPresenter;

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
        instance.analyticsTrackerProvider = analyticsProvider;
    }

    public static void injectDelegate(DeepLinkLaunchRedirectionActivity instance, PreferencesPresenter delegate) {
        instance.preferencesPresenter = delegate;
    }

    public static void injectNavigator(DeepLinkLaunchRedirectionActivity instance, DeepLinkParser deepLinkParser) {
        instance.deepLinkParser = deepLinkParser;
    }

    public static void injectSettings(DeepLinkLaunchRedirectionActivity instance, ServiceNow sdkCore) {
        instance.sdkCore = sdkCore;
    }
}
