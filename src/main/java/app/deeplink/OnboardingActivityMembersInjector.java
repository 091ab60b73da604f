/*
 * Static setters that place each dependency into the matching field of a DeepLinkDestinations
 * instance, one field per method. Nothing enforces an order between the calls or checks for null,
 * and a repeated call overwrites the earlier value.
 */
package app.deeplink;

import app.blackberry.CustomTabsIntentBuilder;
import app.blackberry.CustomTabsLauncher;
import app.screen.ScreenFragmentFactory;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.deeplink.DeepLinkDialogResult;
import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

/**
 * Its injected type is DeepLinkDestinations, and every method writes into that type. Being
 * abstract with only static methods, it is used through those methods and never as an object.
 */
public abstract class OnboardingActivityMembersInjector implements MembersInjector<DeepLinkDestinations> {

    public static void injectCustomTabsIntentBuilder(DeepLinkDestinations instance, CustomTabsIntentBuilder customTabsIntentBuilder) {
        instance.customTabsIntentBuilder = customTabsIntentBuilder;
    }

    public static void injectCustomTabsLauncher(DeepLinkDestinations instance, CustomTabsLauncher customTabsLauncher) {
        instance.customTabsLauncher = customTabsLauncher;
    }

    public static void injectScreenFragmentFactory(DeepLinkDestinations instance, ScreenFragmentFactory screenFragmentFactory) {
        instance.screenFragmentFactory = screenFragmentFactory;
    }

    public static void injectDeepLinkDialogResult(DeepLinkDestinations instance, DeepLinkDialogResult deepLinkDialogResult) {
        instance.deepLinkDialogResult = deepLinkDialogResult;
    }

    /**
     * The ServiceNow dependency is stored in the field named sdkCore.
     */
    public static void injectSdkCore(DeepLinkDestinations instance, ServiceNow sdkCore) {
        instance.sdkCore = sdkCore;
    }

    public static void injectColorScheme(DeepLinkDestinations instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }

    public static void injectViewModelFactory(DeepLinkDestinations instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
