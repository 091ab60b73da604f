package app.offline;

import app.theme.ColorScheme;

import dg.b_2;

/**
 * Sets the colour scheme that UnavailableOfflineFragment binds as its view model.
 */
public final class UnavailableOfflineFragmentMembersInjector implements b_2<UnavailableOfflineFragment> {
  public static void injectPresenter(
      UnavailableOfflineFragment instance, ColorScheme presenter) {
    instance.presenter = presenter;
  }
}
