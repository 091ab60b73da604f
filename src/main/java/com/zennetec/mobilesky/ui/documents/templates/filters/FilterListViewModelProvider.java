package com.zennetec.mobilesky.ui.documents.templates.filters;

import dagger.internal.Factory;

/**
 * A singleton factory that builds a fresh FilterHostViewModel on every get(). No instance is
 * cached.
 */
public final class FilterListViewModelProvider implements Factory<FilterHostViewModel> {
  private static final class InstanceHolder {
    private static final FilterListViewModelProvider INSTANCE = new FilterListViewModelProvider();
  }

  public static FilterListViewModelProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterHostViewModel createViewModel(
      ) {
    return new FilterHostViewModel(
        );
  }

  @Override
  public FilterHostViewModel get() {
    return createViewModel(
        );
  }
}
