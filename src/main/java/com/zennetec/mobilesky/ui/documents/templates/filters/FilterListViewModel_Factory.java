/*
 * Dagger factory for FilterListViewModel. The holder class creates the single factory instance
 * only when getInstance is first called. get() builds a new view model with the no-argument
 * constructor on every call.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import dagger.internal.Factory;

public final class FilterListViewModel_Factory implements Factory<FilterListViewModel> {
  private static final class FilterListViewModelHolder {
    private static final FilterListViewModel_Factory INSTANCE = new FilterListViewModel_Factory();
  }

  public static FilterListViewModel_Factory getInstance() {
    return FilterListViewModelHolder.INSTANCE;
  }

  public static FilterListViewModel createViewModel() {
    return new FilterListViewModel();
  }

  @Override
  public FilterListViewModel get() {
    return createViewModel();
  }
}
