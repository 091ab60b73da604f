/*
 * Produces a FragmentManager from a FragmentActivity by calling the static
 * ChatActivityModule.provideFragmentManager with the resolved activity, and rejects a null result
 * with a NullPointerException.
 */
package com.zennetec.nowchat.di;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatActivityModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<FragmentActivity> activityProvider;

  public ChatActivityModule_ProvideFragmentManagerFactory(
      Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(activityProvider.get());
  }

  public static ChatActivityModule_ProvideFragmentManagerFactory create(
      Provider<FragmentActivity> activityProvider) {
    return new ChatActivityModule_ProvideFragmentManagerFactory(activityProvider);
  }

  public static FragmentManager provideFragmentManager(FragmentActivity activity) {
    // This is a static call on ChatActivityModule itself; the Companion factory reaches the same
    // method name through ChatActivityModule.Companion, so both supply the FragmentManager type.
    return Preconditions.checkNotNullFromProvides(ChatActivityModule.provideFragmentManager(activity));
  }
}
