/*
 * Builds the SharedPreferences binding from the Application. get() resolves the Application
 * provider and passes it to the static method, which delegates to ApplicationModule under the same
 * suffixed name and throws a NullPointerException on a null result.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_blackberryMamReleaseFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_blackberryMamReleaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here, so every get() repeats the module call.
    return provideSharedPrefs$snowchat_android_sdk_blackberryMamRelease(applicationProvider.get());
  }

  public static ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_blackberryMamReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_blackberryMamReleaseFactory(applicationProvider);
  }

  /**
   * This static entry point serves callers that already hold an Application and need no provider;
   * its name, including the $ suffix, must match exactly.
   */
  public static SharedPreferences provideSharedPrefs$snowchat_android_sdk_blackberryMamRelease(
      Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSharedPrefs$snowchat_android_sdk_blackberryMamRelease(application));
  }
}
