/*
 * Static setters that each assign one dependency to a field of AppseeSettingsFragment, with the
 * target instance first. Two of them store Provider objects without resolving them, so the API
 * version and the tracker are obtained only when the fragment calls get() on them.
 */
package analytics;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;

import app.theme.ColorScheme;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import javax.inject.Provider;

/**
 * Field setters for AppseeSettingsFragment.
 */
public abstract class SessionMembersInjector implements MembersInjector<AppseeSettingsFragment> {
    public static void injectApiVersionProvider(AppseeSettingsFragment instance, Provider<ApiVersion> apiVersionProvider) {
        instance.apiVersionProvider = apiVersionProvider;
    }

    public static void injectAppseeTrackerProvider(AppseeSettingsFragment instance, Provider<AnalyticsTracker2> appseeTrackerProvider) {
        instance.appseeTrackerProvider = appseeTrackerProvider;
    }

    /**
     * Unlike the two Provider setters, this stores an already resolved ServiceNow instance.
     */
    public static void injectServiceNow(AppseeSettingsFragment instance, ServiceNow serviceNow) {
        instance.serviceNow = serviceNow;
    }

    public static void injectThemeColors(AppseeSettingsFragment instance, ColorScheme themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectViewModelFactory(AppseeSettingsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
