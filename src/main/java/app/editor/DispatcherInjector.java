package app.editor;

import app.theme.ColorScheme;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

/**
 * Field injector: each static method assigns one dependency straight onto a fragment field.
 */
public abstract class DispatcherInjector implements dagger.MembersInjector<RankingModalFragment> {
  /**
   * Stores the color scheme in the fragment's colorScheme field.
   */
  public static void injectDispatcher(RankingModalFragment instance, ColorScheme dispatcher) {
    instance.colorScheme = dispatcher;
  }

  public static void injectNavigator(RankingModalFragment instance, ViewModelFactory navigator) {
    instance.navigator = navigator;
  }
}
