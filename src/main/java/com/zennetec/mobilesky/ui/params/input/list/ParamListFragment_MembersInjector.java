/*
 * Static hooks that put the theme colors and the view model factory into a ParamListFragment by
 * direct field assignment, before its onCreateView uses them. Each call replaces the field's
 * value.
 */
package com.zennetec.mobilesky.ui.params.input.list;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Assigns dependencies straight into the fragment's package-visible fields.
 */
public abstract class ParamListFragment_MembersInjector implements MembersInjector<ParamListFragment> {
    public static void injectThemeColors(ParamListFragment instance, ColorScheme themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectViewModelFactory(ParamListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
