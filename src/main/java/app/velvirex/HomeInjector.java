/*
 * Injects dependencies into an ItemSectionsFragment through static setters, each assigning exactly
 * one field directly. Each setter overwrites its field unconditionally, does no null check and
 * returns nothing, so the caller decides the order and completeness of injection. Two setters
 * store Provider objects rather than resolved values, leaving resolution to the fragment. The
 * class is abstract and holds no state of its own.
 */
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
 * The setters write fields of ItemSectionsFragment directly, so those fields must stay visible
 * from this package; making them private would break every setter here.
 */
public abstract class HomeInjector implements MembersInjector<ItemSectionsFragment> {
  /**
   * Stores the Provider itself, so no tracker is obtained at injection time.
   */
  public static void setAppseeAnalyticsTracker(ItemSectionsFragment instance, Provider<AnalyticsTracker2> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

  public static void setChartAccessibilityPrefs(ItemSectionsFragment instance, ChartAccessibilityPrefs chartAccessibilityPrefs) {
    instance.chartAccessibilityPrefs = chartAccessibilityPrefs;
  }

  public static void setNetworkMonitor(ItemSectionsFragment instance, NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void setDocumentRepository(ItemSectionsFragment instance, DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  public static void setFooterControl(ItemSectionsFragment instance, FooterController footerControl) {
    instance.footerControl = footerControl;
  }

  public static void setIntentFactory(ItemSectionsFragment instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * The OfflineModeController argument is stored in the field named offlineModeTracker.
   */
  public static void setOfflineModeTracker(ItemSectionsFragment instance, OfflineModeController offlineModeTracker) {
    instance.offlineModeTracker = offlineModeTracker;
  }

  public static void setPerformanceTraceRepository(ItemSectionsFragment instance, PerformanceTraceLogger performanceTraceRepository) {
    instance.performanceTraceRepository = performanceTraceRepository;
  }

  /**
   * As with setAppseeAnalyticsTracker, the provider is kept unresolved, here in serverPropertiesRepo.
   */
  public static void setServerPropertiesRepo(ItemSectionsFragment instance, Provider<ServerPropertiesPreferences> serverPropertiesRepo) {
    instance.serverPropertiesRepo = serverPropertiesRepo;
  }

  public static void setThemeColors(ItemSectionsFragment instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }
}
