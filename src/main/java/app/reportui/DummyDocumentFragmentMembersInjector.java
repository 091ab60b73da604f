package app.reportui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Field injection for DummyDocumentFragment; the field is package-private so this class can assign it.
 */
public abstract class DummyDocumentFragmentMembersInjector implements
    MembersInjector<DummyDocumentFragment> {

    public static void injectViewModelFactory(DummyDocumentFragment instance,
        ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
