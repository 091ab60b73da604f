/*
 * Dagger factory for FilterValueViewModel. The holder class creates the single factory instance
 * only when getInstance is first called. get() builds a new, stateless view model on every call.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import dagger.internal.Factory;

public final class FilterValueViewModel_Factory implements Factory<FilterValueViewModel> {
  private static final class FilterValueViewModelHolder {
    private static final FilterValueViewModel_Factory INSTANCE = new FilterValueViewModel_Factory();
  }

  public static FilterValueViewModel_Factory getInstance() {
    return FilterValueViewModelHolder.INSTANCE;
  }

  public static FilterValueViewModel createViewModel() {
    return new FilterValueViewModel();
  }

  @Override
  public FilterValueViewModel get() {
    return createViewModel();
  }
}
