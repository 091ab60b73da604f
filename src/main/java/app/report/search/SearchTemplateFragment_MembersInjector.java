/*
 * Member injection for SearchTemplateFragment. A static setter writes the package-private
 * viewModelFactory field directly, which is why this class lives in the fragment's package.
 */
package app.report.search;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Sets the fragment's view model factory, which stays null until this is called, so injection has
 * to run before onCreate.
 */
public abstract class SearchTemplateFragment_MembersInjector implements MembersInjector<SearchTemplateFragment> {

    public static void injectViewModelFactory(SearchTemplateFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
