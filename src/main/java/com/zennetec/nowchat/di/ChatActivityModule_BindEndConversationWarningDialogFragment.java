/*
 * Declares the FragmentScope injector for EndConversationWarningDialogFragment. Its Factory
 * receives the fragment instance, and the abstract method exposes that Factory as a wildcard
 * AndroidInjector.Factory.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.views.EndConversationWarningDialogFragment;
import dagger.android.AndroidInjector;

public abstract class ChatActivityModule_BindEndConversationWarningDialogFragment {
  private ChatActivityModule_BindEndConversationWarningDialogFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EndConversationWarningDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface EndConversationWarningDialogFragmentSubcomponent extends AndroidInjector<EndConversationWarningDialogFragment> {
    @Override
    void inject(EndConversationWarningDialogFragment instance);

    interface Factory extends AndroidInjector.Factory<EndConversationWarningDialogFragment> {
      @Override
      AndroidInjector<EndConversationWarningDialogFragment> create(EndConversationWarningDialogFragment instance);
    }
  }
}
