package storagebinding;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Field injector for ClearCacheDialog; both values are assigned without checks.
 */
public abstract class StorageViewModelMembersInjector implements MembersInjector<ClearCacheDialog> {
    /**
     * Sets colorScheme despite the method name.
     */
    public static void injectTracker(ClearCacheDialog instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }

    public static void injectViewModelFactory(ClearCacheDialog instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
