package com.zennetec.mobilesky.ui.documents.templates.filters;

import dagger.internal.Factory;

/**
 * A singleton factory that builds a fresh FilterListViewModel2 on every get(). No instance is
 * cached.
 */
public final class FilterListViewModelProvider implements Factory<FilterListViewModel2> {
  private static final class InstanceHolder {
    private static final FilterListViewModelProvider INSTANCE = new FilterListViewModelProvider();
  }

  public static FilterListViewModelProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterListViewModel2 createViewModel(
      ) {
    return new FilterListViewModel2(
        );
  }

  @Override
  public FilterListViewModel2 get() {
    return createViewModel(
        );
  }
}
