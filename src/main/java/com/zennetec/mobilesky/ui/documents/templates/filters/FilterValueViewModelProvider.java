package com.zennetec.mobilesky.ui.documents.templates.filters;

import dagger.internal.Factory;

/**
 * A singleton factory that builds a fresh FilterValueListViewModel on every get(). No instance is
 * cached.
 */
public final class FilterValueViewModelProvider implements Factory<FilterValueListViewModel> {
  private static final class InstanceHolder {
    private static final FilterValueViewModelProvider INSTANCE = new FilterValueViewModelProvider();
  }

  public static FilterValueViewModelProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterValueListViewModel createViewModel(
      ) {
    return new FilterValueListViewModel(
        );
  }

  @Override
  public FilterValueListViewModel get() {
    return createViewModel(
        );
  }
}
