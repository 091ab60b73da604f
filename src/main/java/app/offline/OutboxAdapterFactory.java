/*
 * Dagger factory that builds a new OutboxAdapter on each get, resolving the ColorScheme at that
 * time. It sets no listener, so whoever receives the adapter must call setListener.
 */
package app.offline;

import dagger.internal.Factory;

import app.theme.ColorScheme;

import javax.inject.Provider;

public final class OutboxAdapterFactory implements Factory<OutboxAdapter> {
  private final Provider<ColorScheme> presenterProvider;

  public OutboxAdapterFactory(Provider<ColorScheme> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OutboxAdapter get() {
    return
        newInstance(presenterProvider.get());
  }

  public static OutboxAdapter newInstance(ColorScheme presenter) {
    return new OutboxAdapter(presenter);
  }
}
