/*
 * Dagger factory that wraps the SnackbarNotifier from its provider in a new MessageBinder on each
 * get call. create is the static wiring entry point, and newInstance builds directly from a
 * resolved value.
 */
package app.screen;

import app.chat.SnackbarNotifier;

public final class BoundProvider implements dagger.internal.Factory<MessageBinder> {
  private final javax.inject.Provider<SnackbarNotifier> dependencyProvider;

  public BoundProvider(javax.inject.Provider<SnackbarNotifier> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public MessageBinder get() {
    return newInstance(dependencyProvider.get());
  }

  public static BoundProvider create(javax.inject.Provider<SnackbarNotifier> dependencyProvider) {
    return new BoundProvider(dependencyProvider);
  }

  public static MessageBinder newInstance(SnackbarNotifier dependency) {
    return new MessageBinder(dependency);
  }
}
