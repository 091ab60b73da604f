/*
 * Supplies the PreferenceProvider from SdkProviderHelpers.provideSdkSettings, throwing
 * NullPointerException on null; having no dependencies, one shared factory instance serves every
 * create().
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import secure.storage.PreferenceProvider;

public final class SingletonProviderFactory implements Factory<PreferenceProvider> {
  @Override
  public PreferenceProvider get() {
    return provideSingleton();
  }

  public static SingletonProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreferenceProvider provideSingleton() {
    return Preconditions.checkNotNull(SdkProviderHelpers.provideSdkSettings());
  }

  private static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first touched by create().
     */
    private static final SingletonProviderFactory INSTANCE = new SingletonProviderFactory();
  }
}
