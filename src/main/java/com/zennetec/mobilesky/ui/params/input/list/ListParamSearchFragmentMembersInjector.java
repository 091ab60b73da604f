package com.zennetec.mobilesky.ui.params.input.list;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Injects the fields of the ListParamSearchFragment class.
 */
public abstract class ListParamSearchFragmentMembersInjector implements MembersInjector<ListParamSearchFragment> {

    /**
     * Injects the value of the {@link ListParamSearchFragment#colorScheme} field.
     *
     * @param instance             the {@link ListParamSearchFragment} object with the field to be injected.
     * @param colorSchemeParameter the value to be injected.
     */
    public static void injectColorScheme(ListParamSearchFragment instance, ColorScheme colorSchemeParameter) {
        // Sets the package-private field directly; must run before onCreateView reads it.
        instance.colorScheme = colorSchemeParameter;
    }

    /**
     * Injects the value of the {@link ListParamSearchFragment#viewModelFactory} field.
     *
     * @param instance           the {@link ListParamSearchFragment} object with the field to be injected.
     * @param viewModelParameter the value to be injected.
     */
    public static void injectViewModelFactory(ListParamSearchFragment instance, ViewModelProvider.Factory viewModelParameter) {
        // Needed before onCreateView, which builds both view models from this factory.
        instance.viewModelFactory = viewModelParameter;
    }

}
