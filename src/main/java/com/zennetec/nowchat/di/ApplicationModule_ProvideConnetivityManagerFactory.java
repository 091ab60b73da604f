package com.zennetec.nowchat.di;

import android.app.Application;
import android.net.ConnectivityManager;

import fg.e_2;
import fg.j_2;

import sh.a_2;

public final class ApplicationModule_ProvideConnetivityManagerFactory implements e_2<ConnectivityManager> {
  private final a_2<Application> applicationProvider;

  public ApplicationModule_ProvideConnetivityManagerFactory(
      a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    // Gets the Application afresh from the provider on each call.
    return provideConnetivityManager(applicationProvider.get());
  }

  public static ApplicationModule_ProvideConnetivityManagerFactory create(
      a_2<Application> applicationProvider) {
    return new ApplicationModule_ProvideConnetivityManagerFactory(applicationProvider);
  }

  /**
   * Delegates to ApplicationModule with the Application; the result is passed through j_2.f, as
   * with the other system-service factories here.
   */
  public static ConnectivityManager provideConnetivityManager(Application application) {
    return j_2.f(ApplicationModule.INSTANCE.provideConnetivityManager(application));
  }
}
