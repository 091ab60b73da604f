package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ColorScheme;

import com.zennetec.storage.FileStorage;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

/**
 * Fragment of the dynamic menu. Its fields are package-private so that DynamicMenuMembersInjector
 * can set them.
 */
public class DynamicMenuFragment extends DaggerFragment {
    @Inject
    FileStorage fileStorage;

    @Inject
    ColorScheme colorScheme;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
}
