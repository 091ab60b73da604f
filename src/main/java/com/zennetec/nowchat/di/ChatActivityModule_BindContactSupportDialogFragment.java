package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Binding holder only; the private constructor blocks instances.
 */
public abstract class ChatActivityModule_BindContactSupportDialogFragment {
  private ChatActivityModule_BindContactSupportDialogFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContactSupportDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface ContactSupportDialogFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
