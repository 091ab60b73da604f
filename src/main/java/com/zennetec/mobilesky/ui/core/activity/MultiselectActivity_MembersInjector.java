/*
 * Static setters that fill MultiselectActivity's package-visible fields: its theme helper, colour
 * scheme, security policy and a provider of server properties. Each setter only assigns, so a
 * repeated call replaces the earlier value.
 */
package com.zennetec.mobilesky.ui.core.activity;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns dependencies straight into the activity's package-visible fields.
 */
public abstract class MultiselectActivity_MembersInjector implements MembersInjector<MultiselectActivity> {
    public static void injectThemeHelper(MultiselectActivity instance, ThemedActivityHelper themeHelper) {
        instance.themeHelper = themeHelper;
    }

    public static void injectColorScheme(MultiselectActivity instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }

    public static void injectSecurityPolicy(MultiselectActivity instance, SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }

    public static void injectSettingsProvider(MultiselectActivity instance,
            Provider<ServerPropertiesPreferences> settingsProvider) {
        // A Provider is stored rather than the preferences themselves, so the activity obtains the
        // preferences only when it calls get.
        instance.settingsProvider = settingsProvider;
    }
}
