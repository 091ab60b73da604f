package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Declares the fragment subcomponent binding; the private constructor means the class is never
 * instantiated.
 */
public abstract class ChatActivityModule_BindChatActivityFragment {
  private ChatActivityModule_BindChatActivityFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface ChatFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
