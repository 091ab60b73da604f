/*
 * Registers ErrorDialogFragment for dagger.android injection through a FragmentScope subcomponent;
 * the abstract method returns that subcomponent's Factory as a wildcard AndroidInjector.Factory.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.ErrorDialogFragment;
import dagger.android.AndroidInjector;

public abstract class ChatActivityModule_BindErrorDialogFragment {
  private ChatActivityModule_BindErrorDialogFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ErrorDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface ErrorDialogFragmentSubcomponent extends AndroidInjector<ErrorDialogFragment> {
    @Override
    void inject(ErrorDialogFragment instance);

    /**
     * create() receives the fragment itself and returns the injector that will later fill it.
     */
    interface Factory extends AndroidInjector.Factory<ErrorDialogFragment> {
      @Override
      AndroidInjector<ErrorDialogFragment> create(ErrorDialogFragment instance);
    }
  }
}
