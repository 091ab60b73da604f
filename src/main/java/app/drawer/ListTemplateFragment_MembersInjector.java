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
 * Assigns injected dependencies to ListTemplateFragment fields. Method and parameter names do not
 * match the field each one sets, so the field is what counts.
 */
public abstract class ListTemplateFragment_MembersInjector implements MembersInjector<ListTemplateFragment> {
  public static void injectLinkFactory(ListTemplateFragment instance, ApiVersion linkFactory) {
    instance.sdkSession = linkFactory;
  }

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

  public static void injectDialogs(ListTemplateFragment instance, PerformanceTraceLogger dialogs) {
    instance.dataLoader = dialogs;
  }

  public static void injectConfig(ListTemplateFragment instance, ServiceNow config) {
    instance.filterState = config;
  }

  public static void injectTracker(ListTemplateFragment instance, ColorScheme tracker) {
    instance.itemFactory = tracker;
  }

  public static void injectViewModelFactory(ListTemplateFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
