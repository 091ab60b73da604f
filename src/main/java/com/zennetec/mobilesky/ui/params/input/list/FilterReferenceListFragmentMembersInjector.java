/*
 * Static hooks that put the color scheme and the view model factory into a
 * FilterReferenceListFragment by direct field assignment. The fields must stay visible to this
 * package, and each call replaces whatever the field held before.
 */
package com.zennetec.mobilesky.ui.params.input.list;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Injects the fields of the FilterReferenceListFragment class.
 */
public abstract class FilterReferenceListFragmentMembersInjector implements MembersInjector<FilterReferenceListFragment> {

    public static void injectTheme(FilterReferenceListFragment instance, ColorScheme theme) {
        instance.theme = theme;
    }

    /**
     * Needed before onCreateView, which builds the list view model from this factory.
     */
    public static void injectViewModelFactory(FilterReferenceListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
