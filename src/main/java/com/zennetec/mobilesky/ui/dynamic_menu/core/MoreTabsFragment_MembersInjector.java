/*
 * Static setters, one for each of MoreTabsFragment's five package-private dependency fields, each
 * assigning its argument to the given instance. The class is abstract, so these methods are called
 * directly and no injector object is created.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.mobilesky.repository.ClientRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.MembersInjector;

import app.theme.ColorScheme;

public abstract class MoreTabsFragment_MembersInjector implements MembersInjector<MoreTabsFragment> {
  /**
   * Assigns without checks, so a null argument leaves the field null; the fragment checks only
   * analytics and offlineCountRepository for null.
   */
  public static void injectAnalytics(MoreTabsFragment instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectTabBarRepository(MoreTabsFragment instance, ClientRepository tabBarRepository) {
    instance.tabBarRepository = tabBarRepository;
  }

  public static void injectOfflineCountRepository(MoreTabsFragment instance, OutboxViewModel offlineCountRepository) {
    instance.offlineCountRepository = offlineCountRepository;
  }

  public static void injectNotificationRepository(MoreTabsFragment instance,
      PushNotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  public static void injectColorScheme(MoreTabsFragment instance,
      ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }
}
