/*
 * Static injection helper that assigns the view model factory to a prompt's package-private field,
 * in the manner of a Dagger members injector.
 */
package prompt;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

/**
 * Sets fields directly on the prompt. The fields must be reachable from this package.
 */
public abstract class SyncHandlerMembersInjector implements MembersInjector<SyncHandler> {

  public static void injectViewModelFactory(SyncHandler instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
