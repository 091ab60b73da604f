/*
 * Static setters write the file storage, color scheme and view model factory straight into fields
 * of DynamicMenuFragment, which must therefore be reachable from this package. Each setter only
 * assigns, so calling one again replaces the earlier value.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ColorScheme;

import com.zennetec.storage.FileStorage;

import dagger.MembersInjector;

public abstract class DynamicMenuMembersInjector implements MembersInjector<DynamicMenuFragment> {
    public static void injectFileStorage(DynamicMenuFragment instance, FileStorage fileStorage) {
        instance.fileStorage = fileStorage;
    }

    public static void injectColorScheme(DynamicMenuFragment instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }

    public static void injectViewModelFactory(DynamicMenuFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
