/*
 * Writes the view model factory straight into UrlTemplateFragment's package-visible field.
 * AppComponentImpl calls this from the fragment's injector, right after setting its
 * AndroidInjector.
 */
package app.detail;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Sets the fragment's view model factory, which stays null until this is called, so injection has
 * to run before onCreate.
 */
public abstract class UrlTemplateFragment_MembersInjector implements MembersInjector<UrlTemplateFragment> {

    public static void injectViewModelFactory(UrlTemplateFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
