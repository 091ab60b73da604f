/*
 * Builds ForcedLogoutHandler objects from a Context, a Handler and a FirebaseLogger, in the shape
 * of Dagger's Factory. create only wraps the providers; get resolves all three on each call and
 * passes them to newInstance, which calls the constructor directly.
 */
package app.account;

import android.content.Context;
import android.os.Handler;

import app.support.FirebaseLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHandlerFactory implements Factory<ForcedLogoutHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<FirebaseLogger> firebaseLoggerProvider;

  public ContextHandlerFactory(Provider<Context> contextProvider,
      Provider<Handler> handlerProvider, Provider<FirebaseLogger> firebaseLoggerProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
  }

  /**
   * Each call yields a new ForcedLogoutHandler; any sharing of Context or Handler comes from the
   * providers.
   */
  @Override
  public ForcedLogoutHandler get() {
    return newInstance(contextProvider.get(), handlerProvider.get(), firebaseLoggerProvider.get());
  }

  public static ContextHandlerFactory create(Provider<Context> contextProvider,
      Provider<Handler> handlerProvider, Provider<FirebaseLogger> firebaseLoggerProvider) {
    return new ContextHandlerFactory(contextProvider, handlerProvider, firebaseLoggerProvider);
  }

  public static ForcedLogoutHandler newInstance(Context context, Handler handler,
      FirebaseLogger firebaseLogger) {
    return new ForcedLogoutHandler(context, handler, firebaseLogger);
  }
}
