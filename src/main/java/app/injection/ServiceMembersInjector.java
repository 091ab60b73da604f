package app.injection;

import app.parameter.PageAdapter;
import app.config.PermissionFacade;
import app.screen.MessageBinder;
import app.theme.ColorScheme;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.storage.FileStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ParameterFragment. Each static method writes exactly one field and
 * returns nothing.
 */
public abstract class ServiceMembersInjector implements MembersInjector<ParameterFragment> {
  /**
   * Stores the lazy source itself rather than a resolved value, so the ApiVersion is only obtained
   * when the fragment asks for it.
   */
  public static void injectSdkConfig(ParameterFragment instance, Provider<ApiVersion> sdkConfig) {
    instance.sdkSource = sdkConfig;
  }

  /**
   * Keeps the tracker behind its source, so the fragment resolves it when needed.
   */
  public static void injectAnalytics(ParameterFragment instance,
      Provider<AnalyticsTracker2> analytics) {
    instance.analyticsSource = analytics;
  }

  public static void injectStorage(ParameterFragment instance, FileStorage storage) {
    instance.fileVault = storage;
  }

  public static void injectFeatureFlags(ParameterFragment instance,
      OfflineModeController featureFlags) {
    instance.offlineModeTracker = featureFlags;
  }

  public static void injectBridge(ParameterFragment instance, PageAdapter bridge) {
    instance.parameterPageAdapter = bridge;
  }

  public static void injectNavigator(ParameterFragment instance,
      ParameterPerformanceTracker navigator) {
    instance.performanceTracker = navigator;
  }

  public static void injectPresenter(ParameterFragment instance, PermissionFacade presenter) {
    instance.permissionFacade = presenter;
  }

  /**
   * The parameter name does not match the field; the MessageBinder ends up in
   * snackbarDisplayManager.
   */
  public static void injectRepository(ParameterFragment instance, MessageBinder repository) {
    instance.snackbarDisplayManager = repository;
  }

  public static void injectRouter(ParameterFragment instance, ColorScheme router) {
    instance.themeColors = router;
  }

  /**
   * A CustomYAxisRenderer is stored as the fragment's uiRulesErrorHandler.
   */
  public static void injectSession(ParameterFragment instance, CustomYAxisRenderer session) {
    instance.uiRulesErrorHandler = session;
  }

  public static void injectTracker(ParameterFragment instance, ViewModelFactory tracker) {
    instance.viewModelFactory = tracker;
  }
}
