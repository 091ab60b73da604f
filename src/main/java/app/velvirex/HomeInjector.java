package app.velvirex;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import app.attachments.FooterController;

import dagger.MembersInjector;

import app.support.NetworkMonitor;

import javax.inject.Provider;

import app.theme.ColorScheme;

import app.performance.PerformanceTraceLogger;

/**
 * Static setters that assign ItemSectionsFragment fields directly. Each call overwrites the
 * earlier value, and none checks for null.
 */
public abstract class HomeInjector implements MembersInjector<ItemSectionsFragment> {
  /**
   * Stores the Provider itself, so the tracker is resolved by the fragment when used, not at
   * injection.
   */
  public static void setAnalytics(ItemSectionsFragment instance, Provider<AnalyticsTracker2> analyticsProvider) {
    instance.appseeAnalyticsTracker = analyticsProvider;
  }

  public static void setNavigator(ItemSectionsFragment instance, ChartAccessibilityPrefs navigator) {
    instance.chartAccessibilityPrefs = navigator;
  }

  /**
   * Assigns the toolbarHelper field, whatever the method name suggests.
   */
  public static void setDispatcher(ItemSectionsFragment instance, NetworkMonitor toolbarHelper) {
    instance.toolbarHelper = toolbarHelper;
  }

  public static void setDocumentRepository(ItemSectionsFragment instance, DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  public static void setCache(ItemSectionsFragment instance, FooterController footerControl) {
    instance.footerControl = footerControl;
  }

  public static void setIntentFactory(ItemSectionsFragment instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void setAppContext(ItemSectionsFragment instance, OfflineModeController offlineModeTracker) {
    instance.offlineModeTracker = offlineModeTracker;
  }

  public static void setNetworkMonitor(ItemSectionsFragment instance, PerformanceTraceLogger performanceTraceRepository) {
    instance.performanceTraceRepository = performanceTraceRepository;
  }

  /**
   * As with setAnalytics, the provider is kept unresolved, here in serverPropertiesRepo.
   */
  public static void setPreferences(ItemSectionsFragment instance, Provider<ServerPropertiesPreferences> preferencesProvider) {
    instance.serverPropertiesRepo = preferencesProvider;
  }

  public static void setTheme(ItemSectionsFragment instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }
}
