/*
 * Static setters that each assign one dependency to a field of AppseePreferencesActivity; each
 * takes the target instance first and returns nothing, so a caller can inject the fields one at a
 * time in any order.
 */
package analytics;

import com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;

import app.theme.ColorScheme;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import javax.inject.Provider;

/**
 * Field setters for AppseePreferencesActivity.
 */
public abstract class AppseePreferencesInjector implements MembersInjector<AppseePreferencesActivity> {
    /**
     * Stores the Provider without calling get(), so no tracker is resolved during injection.
     */
    public static void injectAppseeTrackerProvider(AppseePreferencesActivity instance, Provider<AnalyticsTracker2> appseeTrackerProvider) {
        instance.appseeTrackerProvider = appseeTrackerProvider;
    }

    public static void injectThemeColors(AppseePreferencesActivity instance, ColorScheme themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectThemedActivityHelper(AppseePreferencesActivity instance, ThemedActivityHelper themedActivityHelper) {
        instance.themedActivityHelper = themedActivityHelper;
    }

    public static void injectViewModelFactory(AppseePreferencesActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
