package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Binding holder for the error dialog subcomponent; never instantiated.
 */
public abstract class ChatActivityModule_BindErrorDialogFragment {
  private ChatActivityModule_BindErrorDialogFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ErrorDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface ErrorDialogFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
