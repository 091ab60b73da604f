/*
 * Sets up dagger.android injection for ChatFragment through a FragmentScope subcomponent; its
 * Factory, exposed by the abstract method, builds an injector for one fragment instance.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.ChatFragment;
import dagger.android.AndroidInjector;

public abstract class ChatActivityModule_BindChatActivityFragment {
  /**
   * The private constructor means the class only holds declarations and is never instantiated.
   */
  private ChatActivityModule_BindChatActivityFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {
    @Override
    void inject(ChatFragment instance);

    interface Factory extends AndroidInjector.Factory<ChatFragment> {
      @Override
      AndroidInjector<ChatFragment> create(ChatFragment instance);
    }
  }
}
