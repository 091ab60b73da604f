/*
 * Static setters used by Dagger members injection to fill ParameterFragment's fields, each copying
 * one argument into one field. Several targets are named differently from their parameters, so the
 * mapping is noted on each setter where the names diverge.
 */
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

public abstract class ServiceMembersInjector implements MembersInjector<ParameterFragment> {
  /**
   * Stores the ApiVersion provider in sdkSource, leaving resolution to the fragment.
   */
  public static void injectSdkConfig(ParameterFragment instance, Provider<ApiVersion> sdkConfig) {
    instance.sdkSource = sdkConfig;
  }

  /**
   * Stores a provider, so the fragment obtains the tracker on demand.
   */
  public static void injectAnalyticsSource(ParameterFragment instance,
      Provider<AnalyticsTracker2> analyticsSource) {
    instance.analyticsSource = analyticsSource;
  }

  public static void injectFileVault(ParameterFragment instance, FileStorage fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectOfflineModeTracker(ParameterFragment instance,
      OfflineModeController offlineModeTracker) {
    instance.offlineModeTracker = offlineModeTracker;
  }

  public static void injectParameterPageAdapter(ParameterFragment instance, PageAdapter parameterPageAdapter) {
    instance.parameterPageAdapter = parameterPageAdapter;
  }

  /**
   * ParameterPresenterFactory also passes this tracker type to ParameterViewModel; whether both
   * receive one instance depends on the binding.
   */
  public static void injectPerformanceTracker(ParameterFragment instance,
      ParameterPerformanceTracker performanceTracker) {
    instance.performanceTracker = performanceTracker;
  }

  public static void injectPermissionFacade(ParameterFragment instance, PermissionFacade permissionFacade) {
    instance.permissionFacade = permissionFacade;
  }

  /**
   * The MessageBinder argument lands in snackbarDisplayManager, not in a field named repository.
   */
  public static void injectRepository(ParameterFragment instance, MessageBinder repository) {
    instance.snackbarDisplayManager = repository;
  }

  public static void injectThemeColors(ParameterFragment instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }

  /**
   * The session argument, a CustomYAxisRenderer, is stored in uiRulesErrorHandler.
   */
  public static void injectSession(ParameterFragment instance, CustomYAxisRenderer session) {
    instance.uiRulesErrorHandler = session;
  }

  public static void injectViewModelFactory(ParameterFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
