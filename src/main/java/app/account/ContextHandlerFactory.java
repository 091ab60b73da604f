package app.account;

import android.content.Context;
import android.os.Handler;

import app.support.FirebaseLogger;

import fg.e_2;

import sh.a_2;

/**
 * Factory for ForcedLogoutHandler. It builds a new handler from the context, the Handler and the
 * FirebaseLogger on every get() call.
 */
public final class ContextHandlerFactory implements e_2<ForcedLogoutHandler> {
  private final a_2<Context> contextProvider;

  private final a_2<Handler> handlerProvider;

  private final a_2<FirebaseLogger> firebaseLoggerProvider;

  public ContextHandlerFactory(a_2<Context> contextProvider,
      a_2<Handler> handlerProvider, a_2<FirebaseLogger> firebaseLoggerProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
  }

  @Override
  public ForcedLogoutHandler get() {
    // Providers are resolved in constructor order: context, handler, logger. Whether each one
    // yields a shared or a fresh object depends on how that provider is bound.
    return newInstance(contextProvider.get(), handlerProvider.get(), firebaseLoggerProvider.get());
  }

  public static ContextHandlerFactory create(a_2<Context> contextProvider,
      a_2<Handler> handlerProvider, a_2<FirebaseLogger> firebaseLoggerProvider) {
    return new ContextHandlerFactory(contextProvider, handlerProvider, firebaseLoggerProvider);
  }

  /**
   * Static constructor shortcut that takes already-resolved dependencies.
   */
  public static ForcedLogoutHandler newInstance(Context context, Handler handler,
      FirebaseLogger firebaseLogger) {
    return new ForcedLogoutHandler(context, handler, firebaseLogger);
  }
}
