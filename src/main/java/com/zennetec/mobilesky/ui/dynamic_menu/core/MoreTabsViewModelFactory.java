/*
 * Dagger factory that builds a MoreTabsViewModel from five providers. The instance form keeps the
 * providers and reads each one once per get(). The static newInstance takes ready dependencies
 * instead, and both paths call the same constructor with the same argument order.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.res.Resources;

import com.zennetec.mobilesky.OfflineModeController;

import app.performance.DebugDrawer;
import app.performance.PerformanceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates the tab screen's MoreTabsViewModel; a new view model on every get().
 */
public final class MoreTabsViewModelFactory implements Factory<MoreTabsViewModel> {
  /**
   * Stored unresolved; nothing is fetched until get() is called.
   */
  private final Provider<DynamicMenuController> tabControllerProvider;
  private final Provider<DebugDrawer> debugDrawerProvider;
  private final Provider<PerformanceTracker> performanceTrackerProvider;
  private final Provider<OfflineModeController> offlineModeControllerProvider;
  private final Provider<Resources> resourcesProvider;

  public MoreTabsViewModelFactory(Provider<DynamicMenuController> tabControllerProvider,
      Provider<DebugDrawer> debugDrawerProvider, Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<OfflineModeController> offlineModeControllerProvider, Provider<Resources> resourcesProvider) {
    this.tabControllerProvider = tabControllerProvider;
    this.debugDrawerProvider = debugDrawerProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.offlineModeControllerProvider = offlineModeControllerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Returns a new factory on each call; nothing is cached.
   */
  public static MoreTabsViewModelFactory create(Provider<DynamicMenuController> tabControllerProvider,
      Provider<DebugDrawer> debugDrawerProvider, Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<OfflineModeController> offlineModeControllerProvider, Provider<Resources> resourcesProvider) {
    return new MoreTabsViewModelFactory(tabControllerProvider, debugDrawerProvider, performanceTrackerProvider,
        offlineModeControllerProvider, resourcesProvider);
  }

  /**
   * Dependencies are passed in the constructor's order: controller, debug drawer, tracker, offline
   * controller, resources.
   */
  public static MoreTabsViewModel newInstance(DynamicMenuController tabController, DebugDrawer debugDrawer,
      PerformanceTracker performanceTracker, OfflineModeController offlineModeController, Resources resources) {
    return new MoreTabsViewModel(tabController, debugDrawer, performanceTracker, offlineModeController, resources);
  }

  @Override
  public MoreTabsViewModel get() {
    // Each call asks every provider again, so a provider that returns new objects gives each view
    // model its own, while a scoped one shares them.
    return newInstance(tabControllerProvider.get(), debugDrawerProvider.get(), performanceTrackerProvider.get(),
        offlineModeControllerProvider.get(), resourcesProvider.get());
  }
}
