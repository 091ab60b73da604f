package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.ContentResolver;

import fg.e_2;
import fg.j_2;

import sh.a_2;

public final class ApplicationModule_ProvideContentResolverFactory implements e_2<ContentResolver> {
  private final a_2<Application> applicationProvider;

  public ApplicationModule_ProvideContentResolverFactory(
      a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContentResolver get() {
    // Gets the Application from its provider each time get runs.
    return provideContentResolver(applicationProvider.get());
  }

  public static ApplicationModule_ProvideContentResolverFactory create(
      a_2<Application> applicationProvider) {
    return new ApplicationModule_ProvideContentResolverFactory(applicationProvider);
  }

  /**
   * Delegates to ApplicationModule; the resolver returned there goes through j_2.f before it is
   * handed out.
   */
  public static ContentResolver provideContentResolver(Application application) {
    return j_2.f(ApplicationModule.INSTANCE.provideContentResolver(application));
  }
}
