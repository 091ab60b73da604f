package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.Context;

import fg.e_2;
import fg.j_2;

import sh.a_2;

public final class ApplicationModule_ProvideApplicationContextFactory implements e_2<Context> {
  private final a_2<Application> applicationProvider;

  public ApplicationModule_ProvideApplicationContextFactory(
      a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The Application comes from its provider on each call, so the context follows whatever
    // Application it supplies.
    return provideApplicationContext(applicationProvider.get());
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(
      a_2<Application> applicationProvider) {
    return new ApplicationModule_ProvideApplicationContextFactory(applicationProvider);
  }

  /**
   * Delegates to ApplicationModule; the returned Context goes through j_2.f before reaching
   * callers.
   */
  public static Context provideApplicationContext(Application application) {
    return j_2.f(ApplicationModule.INSTANCE.provideApplicationContext(application));
  }
}
