/*
 * Static setters that write each dependency straight into a matching field of
 * ListTemplateFragment, for Dagger's member injection to call once the fragment exists. Each
 * setter only assigns its argument, with no null check and no copy, so those fields must be
 * visible from this package. The class is abstract, so it is used through its static methods
 * rather than through an instance.
 */
package app.drawer;

import androidx.lifecycle.ViewModelProvider;

import app.attachments.FooterController;

import app.performance.PerformanceTraceLogger;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns injected dependencies to ListTemplateFragment fields.
 */
public abstract class ListTemplateFragment_MembersInjector implements MembersInjector<ListTemplateFragment> {
  public static void injectApiVersion(ListTemplateFragment instance, ApiVersion apiVersion) {
    instance.apiVersion = apiVersion;
  }

  /**
   * Stores the provider itself rather than a tracker, so the fragment obtains an AnalyticsTracker2
   * only when it calls get() on it.
   */
  public static void injectAnalyticsProvider(ListTemplateFragment instance,
      Provider<AnalyticsTracker2> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectMenuController(ListTemplateFragment instance,
      DynamicMenuController menuController) {
    instance.menuController = menuController;
  }

  public static void injectDocumentRepository(ListTemplateFragment instance,
      DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  public static void injectFooterController(ListTemplateFragment instance, FooterController footerController) {
    instance.footerController = footerController;
  }

  public static void injectIntentFactory(ListTemplateFragment instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectPerformanceTraceLogger(ListTemplateFragment instance,
      PerformanceTraceLogger performanceTraceLogger) {
    instance.performanceTraceLogger = performanceTraceLogger;
  }

  public static void injectServiceNow(ListTemplateFragment instance, ServiceNow serviceNow) {
    instance.serviceNow = serviceNow;
  }

  public static void injectColorScheme(ListTemplateFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  /**
   * The fragment keeps this factory and uses it to build its view models when it needs them.
   */
  public static void injectViewModelFactory(ListTemplateFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
