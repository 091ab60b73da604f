/*
 * Static setters that assign FragmentNavigator's package-visible fields directly. The destination
 * factory and the analytics provider must be set before navigate runs, because creating fragments
 * and reporting screens read them.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;

import app.core.DocumentSink;

import app.screen.ScreenFragmentFactory;

import javax.inject.Provider;

public abstract class FragmentNavigatorInjector implements MembersInjector<FragmentNavigator> {
  public static void injectDestinationFactory(FragmentNavigator instance,
      ScreenFragmentFactory destinationFactory) {
    instance.destinationFactory = destinationFactory;
  }

  public static void injectDocumentSink(FragmentNavigator instance,
      DocumentSink documentSink) {
    instance.documentSink = documentSink;
  }

  public static void injectAnalyticsProvider(FragmentNavigator instance,
      Provider<AnalyticsTracker2> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }
}
