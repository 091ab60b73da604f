/*
 * Two static setters write a color scheme and a view-model factory into IndoorNavigationFragment
 * fields from this package, so those fields must be accessible here. Calls can come in either
 * order, and a repeated call overwrites the earlier value.
 */
package storagebinding;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Field injector for IndoorNavigationFragment; both values are assigned without checks.
 */
public abstract class StorageViewModelMembersInjector implements MembersInjector<IndoorNavigationFragment> {
    public static void injectColorScheme(IndoorNavigationFragment instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }

    public static void injectViewModelFactory(IndoorNavigationFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
