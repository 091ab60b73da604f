package com.zennetec.nowchat.di;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fg.e_2;
import fg.j_2;

import sh.a_2;

public final class ApplicationModule_ProvideLocalBroadcastManagerFactory implements e_2<LocalBroadcastManager> {
  private final a_2<Application> applicationProvider;

  public ApplicationModule_ProvideLocalBroadcastManagerFactory(
      a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    // The Application is requested from its provider on every get call.
    return provideLocalBroadcastManager(applicationProvider.get());
  }

  public static ApplicationModule_ProvideLocalBroadcastManagerFactory create(
      a_2<Application> applicationProvider) {
    return new ApplicationModule_ProvideLocalBroadcastManagerFactory(applicationProvider);
  }

  /**
   * Delegates to ApplicationModule with the Application; result passes through j_2.f.
   */
  public static LocalBroadcastManager provideLocalBroadcastManager(Application application) {
    return j_2.f(ApplicationModule.INSTANCE.provideLocalBroadcastManager(application));
  }
}
