package com.zennetec.mobilesky;

import dg.b_2;

import di.ComponentHolder;

public final class BaseSkyNowAppMembersInjector implements b_2<BaseSkyNowApp> {
  public static void injectComponentHolder(BaseSkyNowApp instance, ComponentHolder componentHolder) {
    // Field injection; this runs during injection, before componentHolder is used.
    instance.componentHolder = componentHolder;
  }
}
