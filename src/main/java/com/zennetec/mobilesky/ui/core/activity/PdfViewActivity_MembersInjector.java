/*
 * Static setters that fill PdfViewActivity's package-visible fields with file storage, the
 * security policy, the colour scheme and the theme helper, one field per method. Each setter only
 * assigns, so a repeated call replaces the earlier value, and a null argument is stored as it is.
 */
package com.zennetec.mobilesky.ui.core.activity;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.storage.FileStorage;

import dagger.MembersInjector;

/**
 * Assigns dependencies straight into the activity's package-visible fields.
 */
public abstract class PdfViewActivity_MembersInjector implements MembersInjector<PdfViewActivity> {
    public static void injectSecureStorage(PdfViewActivity instance, FileStorage secureStorage) {
        instance.secureStorage = secureStorage;
    }

    public static void injectSecurityPolicy(PdfViewActivity instance, SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }

    public static void injectColorScheme(PdfViewActivity instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }

    public static void injectThemeHelper(PdfViewActivity instance, ThemedActivityHelper themeHelper) {
        instance.themeHelper = themeHelper;
    }
}
