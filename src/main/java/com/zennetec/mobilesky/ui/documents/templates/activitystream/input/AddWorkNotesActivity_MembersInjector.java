package com.zennetec.mobilesky.ui.documents.templates.activitystream.input;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Assigns dependencies straight into the activity's package-visible fields.
 */
public abstract class AddWorkNotesActivity_MembersInjector implements MembersInjector<AddWorkNotesActivity> {
    public static void injectViewModelFactory(AddWorkNotesActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectThemeColors(AddWorkNotesActivity instance, ColorScheme themeColors) {
        instance.themeColors = themeColors;
    }
}
