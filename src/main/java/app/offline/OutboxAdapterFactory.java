package app.offline;

import fg.e_2;

import app.theme.ColorScheme;

import sh.a_2;

/**
 * A provider is resolved on every get, so each adapter takes the current colour scheme.
 */
public final class OutboxAdapterFactory implements e_2<OutboxAdapter> {
  private final a_2<ColorScheme> presenterProvider;

  public OutboxAdapterFactory(a_2<ColorScheme> presenterProvider) {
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
