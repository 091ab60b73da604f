/*
 * Supplies a FragmentManager for a FragmentActivity by calling provideFragmentManager on
 * ChatActivityModule.Companion, and throws a NullPointerException if that call returns null.
 */
package com.zennetec.nowchat.di;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatActivityModule_Companion_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<FragmentActivity> activityProvider;

  public ChatActivityModule_Companion_ProvideFragmentManagerFactory(
      Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    // The activity comes from the provider at each get(), so the module sees whichever activity
    // the provider yields at that moment.
    return provideFragmentManager(activityProvider.get());
  }

  public static ChatActivityModule_Companion_ProvideFragmentManagerFactory create(
      Provider<FragmentActivity> activityProvider) {
    return new ChatActivityModule_Companion_ProvideFragmentManagerFactory(activityProvider);
  }

  public static FragmentManager provideFragmentManager(FragmentActivity activity) {
    // Calls through the Companion instance, unlike
    // ChatActivityModule_ProvideFragmentManagerFactory, which calls a static
    // ChatActivityModule.provideFragmentManager.
    return Preconditions.checkNotNullFromProvides(ChatActivityModule.Companion.provideFragmentManager(activity));
  }
}
