/*
 * Static helpers that write dependencies directly into fields of a
 * DeepLinkLaunchRedirectionActivity, one field per method. No order is required between the calls,
 * no argument is checked for null, and a repeated call overwrites the earlier value.
 */
package app.deeplink;

import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import analytics.AppseePreferencesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Abstract with only static methods, so it is used through those methods on an existing activity
 * and never as an object.
 */
public abstract class DeepLinkLaunchRedirectionActivityMembersInjector implements MembersInjector<DeepLinkLaunchRedirectionActivity> {

    /**
     * Stores the Provider itself rather than a tracker, so the tracker is obtained only when the
     * activity calls get on it.
     */
    public static void injectAppseeAnalyticsTracker(DeepLinkLaunchRedirectionActivity instance, Provider<AnalyticsTracker2> appseeAnalyticsTracker) {
        instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
    }

    public static void injectAppseePreferencesActivityPresenter(DeepLinkLaunchRedirectionActivity instance, AppseePreferencesPresenter appseePreferencesActivityPresenter) {
        instance.appseePreferencesActivityPresenter = appseePreferencesActivityPresenter;
    }

    /**
     * The field named deepLinkParamsDecoder receives a DeepLinkParser instance.
     */
    public static void injectDeepLinkParamsDecoder(DeepLinkLaunchRedirectionActivity instance, DeepLinkParser deepLinkParamsDecoder) {
        instance.deepLinkParamsDecoder = deepLinkParamsDecoder;
    }

    public static void injectServiceNow(DeepLinkLaunchRedirectionActivity instance, ServiceNow serviceNow) {
        instance.serviceNow = serviceNow;
    }
}
