package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Binding holder only; the private constructor blocks instances.
 */
public abstract class ChatActivityModule_BindEndConversationWarningDialogFragment {
  private ChatActivityModule_BindEndConversationWarningDialogFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EndConversationWarningDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface EndConversationWarningDialogFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
