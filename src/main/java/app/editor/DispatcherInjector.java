/*
 * Dagger member-injection helpers that write a ColorScheme and a ViewModelFactory straight into
 * RankingModalFragment's package-visible fields. Each method assigns exactly one field and does
 * nothing else.
 */
package app.editor;

import app.theme.ColorScheme;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public abstract class DispatcherInjector implements dagger.MembersInjector<RankingModalFragment> {
  public static void injectColorScheme(RankingModalFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectViewModelFactory(RankingModalFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
