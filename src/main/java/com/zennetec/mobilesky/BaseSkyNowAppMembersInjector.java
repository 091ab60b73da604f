/*
 * Writes the injected ComponentHolder straight into the app's protected field. This works because
 * the helper lives in the same package.
 */
package com.zennetec.mobilesky;

import dagger.MembersInjector;

import di.ComponentHolder;

public abstract class BaseSkyNowAppMembersInjector implements MembersInjector<BaseSkyNowApp> {
  public static void injectComponentHolder(BaseSkyNowApp instance, ComponentHolder componentHolder) {
    instance.componentHolder = componentHolder;
  }
}
