/*
 * Supplies the KeyguardManager by passing a Context from its provider to the static
 * AppModule.getKeyguardManager, so it holds no module instance.
 */
package app.di3;

import android.app.KeyguardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KeyguardManagerFactory implements Factory<KeyguardManager> {
  /**
   * Sole dependency; whatever Context the graph binds is passed through as is.
   */
  private final Provider<Context> contextProvider;

  public KeyguardManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyguardManager get() {
    // The Context is fetched on each call; this class stores no KeyguardManager.
    return provideKeyguardManager(contextProvider.get());
  }

  public static KeyguardManagerFactory create(Provider<Context> contextProvider) {
    return new KeyguardManagerFactory(contextProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides turns a null system service into an immediate failure.
   */
  public static KeyguardManager provideKeyguardManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.getKeyguardManager(context));
  }
}
