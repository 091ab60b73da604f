package app.reportui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Field injection for DocumentFragment2; the field is package-private so this class can assign it.
 */
public abstract class DocumentFragmentMembersInjector2 implements
    MembersInjector<DocumentFragment2> {

    public static void injectViewModelFactory(DocumentFragment2 instance,
        ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
