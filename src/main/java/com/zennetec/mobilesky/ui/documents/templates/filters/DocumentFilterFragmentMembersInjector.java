/*
 * Static helpers that write a DocumentFilterFragment's themeColors and featureConfig fields
 * straight onto the given fragment; the class cannot be instantiated, and neither method checks
 * its arguments or the fragment's state.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import app.theme.ColorScheme;

import com.zennetec.sdk.ApiVersion;

/**
 * Injects the fields that every DocumentFilterFragment screen reads from its base class.
 */
public final class DocumentFilterFragmentMembersInjector {

    private DocumentFilterFragmentMembersInjector() {
    }

    public static void injectThemeColors(DocumentFilterFragment<?> instance, ColorScheme themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectFeatureConfig(DocumentFilterFragment<?> instance, ApiVersion featureConfig) {
        instance.featureConfig = featureConfig;
    }
}
