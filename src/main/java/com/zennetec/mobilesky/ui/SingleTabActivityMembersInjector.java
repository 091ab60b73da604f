/*
 * Static setters that fulfil Dagger's MembersInjector contract for SingleTabActivity by writing
 * each dependency straight into its package-private field. All three must be set before onCreate,
 * which uses securityPolicy and viewModelFactory at once and passes fragmentNavigator its first
 * entry.
 */
package com.zennetec.mobilesky.ui;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

/**
 * Field setters for SingleTabActivity; the fields are package-private.
 */
public abstract class SingleTabActivityMembersInjector implements MembersInjector<SingleTabActivity> {
  public static void injectViewModelFactory(SingleTabActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentNavigator(SingleTabActivity instance,
      FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void injectSecurityPolicy(SingleTabActivity instance, SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }
}
