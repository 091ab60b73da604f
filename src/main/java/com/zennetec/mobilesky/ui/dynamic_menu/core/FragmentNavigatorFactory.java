package com.zennetec.mobilesky.ui.dynamic_menu.core;

import fg.e_2;

/**
 * Creates a FragmentNavigator with no dependencies set. FragmentNavigatorInjector fills the fields
 * afterwards.
 */
public final class FragmentNavigatorFactory implements e_2<FragmentNavigator> {
  @Override
  public FragmentNavigator get() {
    return newInstance();
  }

  public static FragmentNavigator newInstance() {
    return new FragmentNavigator();
  }
}
