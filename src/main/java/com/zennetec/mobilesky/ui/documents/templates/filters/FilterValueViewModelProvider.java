package com.zennetec.mobilesky.ui.documents.templates.filters;

import dagger.internal.Factory;

/**
 * A singleton factory that builds a fresh FilterValueViewModel2 on every get(). No instance is
 * cached.
 */
public final class FilterValueViewModelProvider implements Factory<FilterValueViewModel2> {
  private static final class InstanceHolder {
    private static final FilterValueViewModelProvider INSTANCE = new FilterValueViewModelProvider();
  }

  public static FilterValueViewModelProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterValueViewModel2 createViewModel(
      ) {
    return new FilterValueViewModel2(
        );
  }

  @Override
  public FilterValueViewModel2 get() {
    return createViewModel(
        );
  }
}
