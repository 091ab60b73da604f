package analytics;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;

import app.theme.ColorScheme;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import javax.inject.Provider;

/**
 * Field setters for AppseeSettingsFragment. The method names differ from the fields they set, so
 * go by the body rather than the name.
 */
public abstract class SessionMembersInjector implements MembersInjector<AppseeSettingsFragment> {
    /**
     * The provider is stored without being resolved, so the version is read lazily.
     */
    public static void injectSdkProvider(AppseeSettingsFragment instance, Provider<ApiVersion> apiVersionProvider) {
        instance.apiVersionProvider = apiVersionProvider;
    }

    public static void injectAnalyticsProvider(AppseeSettingsFragment instance, Provider<AnalyticsTracker2> appseeTrackerProvider) {
        instance.appseeTrackerProvider = appseeTrackerProvider;
    }

    public static void injectSettings(AppseeSettingsFragment instance, ServiceNow appseeConfig) {
        instance.appseeConfig = appseeConfig;
    }

    public static void injectPreferences(AppseeSettingsFragment instance, ColorScheme themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectRouter(AppseeSettingsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
