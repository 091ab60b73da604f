/*
 * Supplies FragmentNavigator through Dagger's Factory interface; each call returns a new navigator
 * with no fields set.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import dagger.internal.Factory;

public final class FragmentNavigatorFactory implements Factory<FragmentNavigator> {
  @Override
  public FragmentNavigator get() {
    return newInstance();
  }

  public static FragmentNavigator newInstance() {
    return new FragmentNavigator();
  }
}
