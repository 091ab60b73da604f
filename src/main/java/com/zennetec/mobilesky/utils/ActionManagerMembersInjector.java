package com.zennetec.mobilesky.utils;

import android.content.res.Resources;

import app.chart.ParameterDocumentRepository;
import app.chat.SnackbarNotifier;
import app.config.PermissionDelegate;
import app.blackberry.NotificationPresenter;
import app.deeplink.LinkRouter;
import app.deeplink.LocaleHelper;
import com.solmetro.gd.events.MessageSink;
import app.performance.PerformanceTraceLogger;
import app.theme.ColorScheme;
import impersonation2.ImpersonationManager;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.AlpRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.ChatEventTracker;
import com.zennetec.sdk.offline.OfflineManager;

import dagger.MembersInjector;

/**
 * Field-injection helpers for ActionManager; each static method assigns exactly one field and does
 * no checks.
 */
public abstract class ActionManagerMembersInjector implements MembersInjector<ActionManager> {
  /**
   * Parameter names here do not always match the field or type they set; the assigned field is
   * what counts.
   */
  public static void injectRepositoryManager(ActionManager instance, AlpRepository alpRepository) {
    instance.metadataCache = alpRepository;
  }

  public static void injectAnalyticsTracker(ActionManager instance, AnalyticsManager analyticsTracker) {
    instance.analyticsManager = analyticsTracker;
  }

  public static void injectSdkService(ActionManager instance, ApiVersion sdkService) {
    instance.apiVersion = sdkService;
  }

  public static void injectAnalyticsReporter(ActionManager instance, ChatEventTracker analyticsReporter) {
    instance.chatTracker = analyticsReporter;
  }

  public static void injectDocumentRepository(ActionManager instance, DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  /**
   * Despite the parameter name, this sets notificationPresenter.
   */
  public static void injectNetworkClient(ActionManager instance, NotificationPresenter networkClient) {
    instance.emailSender = networkClient;
  }

  /**
   * The value is an AppFeedbackManager stored in appFeedbackManager.
   */
  public static void injectUserSession(ActionManager instance, AppFeedbackManager userSession) {
    instance.fragmentStackManager = userSession;
  }

  /**
   * Stores an ImpersonationManager in impersonationManager.
   */
  public static void injectHttpClient(ActionManager instance, ImpersonationManager httpClient) {
    instance.impersonationChecker = httpClient;
  }

  public static void injectIntentFactory(ActionManager instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * Stores a LinkRouter in linkRouter.
   */
  public static void injectPreferences(ActionManager instance, LinkRouter preferences) {
    instance.urlOpener = preferences;
  }

  public static void injectNavigator(ActionManager instance, ManagedLinkHandler navigator) {
    instance.urlLoader = navigator;
  }

  /**
   * Stores a SnackbarNotifier in snackbarNotifier.
   */
  public static void injectLogger(ActionManager instance, SnackbarNotifier logger) {
    instance.snackbarPresenter = logger;
  }

  public static void injectVault(ActionManager instance, LocaleHelper vault) {
    instance.localeHelper = vault;
  }

  /**
   * Stores a ParameterWriteBackHandler in parameterWriteBackHandler.
   */
  public static void injectDeviceInfo(ActionManager instance, ParameterWriteBackHandler deviceInfo) {
    instance.parameterHelper = deviceInfo;
  }

  public static void injectAppConfig(ActionManager instance, OfflineModeController appConfig) {
    instance.connectivity = appConfig;
  }

  public static void injectOfflineSync(ActionManager instance, OfflineManager offlineSync) {
    instance.offlineStore = offlineSync;
  }

  /**
   * Stores a ParameterDocumentRepository in parameterDocumentRepository.
   */
  public static void injectTaskRunner(ActionManager instance, ParameterDocumentRepository taskRunner) {
    instance.parameterDocumentRepository = taskRunner;
  }

  /**
   * Stores a PerformanceTraceLogger in performanceTraceLogger.
   */
  public static void injectSecurityManager(ActionManager instance, PerformanceTraceLogger securityManager) {
    instance.eventLogger = securityManager;
  }

  /**
   * Stores a PermissionDelegate in permissionDelegate.
   */
  public static void injectQueue(ActionManager instance, PermissionDelegate queue) {
    instance.permissionDelegate = queue;
  }

  public static void injectResources(ActionManager instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectSdk(ActionManager instance, ServiceNow sdk) {
    instance.sessionManager = sdk;
  }

  /**
   * Stores a ColorScheme in colorScheme.
   */
  public static void injectOfflineStore(ActionManager instance, ColorScheme offlineStore) {
    instance.colorScheme = offlineStore;
  }

  /**
   * Stores a MessageSink in messageSink.
   */
  public static void injectSettings(ActionManager instance, MessageSink settings) {
    instance.messageSink = settings;
  }

  /**
   * Stores a ReauthHandler in reauthHandler; null is accepted as is.
   */
  public static void injectWorkflow(ActionManager instance, ReauthHandler workflow) {
    instance.actionSessionStore = workflow;
  }
}
