package app.folders;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.OfflineModeController;

import app.theme.ColorScheme;
import dagger.MembersInjector;

/**
 * Sets the fragment's package-visible fields; injection has to run before onCreate reads
 * viewModelFactory.
 */
public abstract class FoldersFragment_MembersInjector implements MembersInjector<FoldersFragment> {

  public static void injectViewModelFactory(FoldersFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectThemeColors(FoldersFragment instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectOfflineChecker(FoldersFragment instance,
      OfflineModeController offlineChecker) {
    instance.offlineChecker = offlineChecker;
  }
}
