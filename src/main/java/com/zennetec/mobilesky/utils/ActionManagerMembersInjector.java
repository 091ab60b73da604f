/*
 * Dagger members-injection helpers for ActionManager: each static method takes an existing
 * instance and one dependency and assigns that dependency straight to the matching field. The
 * methods share no state and need no call order. None checks its argument, so each call simply
 * overwrites what the field held before. Because the fields are written from outside
 * ActionManager, they must stay visible to this package; making one private breaks the matching
 * method.
 */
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
 * Declared abstract and used only through its static methods; the MembersInjector<ActionManager>
 * type ties it to the class whose fields it fills.
 */
public abstract class ActionManagerMembersInjector implements MembersInjector<ActionManager> {
  /**
   * Plain field write: a second call replaces the first repository, and a null argument leaves the
   * field null.
   */
  public static void injectAlpRepository(ActionManager instance, AlpRepository alpRepository) {
    instance.alpRepository = alpRepository;
  }

  public static void injectAnalyticsManager(ActionManager instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectApiVersion(ActionManager instance, ApiVersion apiVersion) {
    instance.apiVersion = apiVersion;
  }

  public static void injectChatTracker(ActionManager instance, ChatEventTracker chatTracker) {
    instance.chatTracker = chatTracker;
  }

  public static void injectDocumentRepository(ActionManager instance, DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  /**
   * The parameter named emailSender has type NotificationPresenter, and it lands in the field of
   * the same name.
   */
  public static void injectEmailSender(ActionManager instance, NotificationPresenter emailSender) {
    instance.emailSender = emailSender;
  }

  public static void injectAppFeedbackManager(ActionManager instance, AppFeedbackManager appFeedbackManager) {
    instance.appFeedbackManager = appFeedbackManager;
  }

  public static void injectImpersonationChecker(ActionManager instance, ImpersonationManager impersonationChecker) {
    instance.impersonationChecker = impersonationChecker;
  }

  public static void injectIntentFactory(ActionManager instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectUrlOpener(ActionManager instance, LinkRouter urlOpener) {
    instance.urlOpener = urlOpener;
  }

  /**
   * urlLoader receives a ManagedLinkHandler, separate from the LinkRouter given to urlOpener, so
   * the manager holds two link handlers at once.
   */
  public static void injectUrlLoader(ActionManager instance, ManagedLinkHandler urlLoader) {
    instance.urlLoader = urlLoader;
  }

  public static void injectSnackbarPresenter(ActionManager instance, SnackbarNotifier snackbarPresenter) {
    instance.snackbarPresenter = snackbarPresenter;
  }

  public static void injectLocaleHelper(ActionManager instance, LocaleHelper localeHelper) {
    instance.localeHelper = localeHelper;
  }

  public static void injectParameterHelper(ActionManager instance, ParameterWriteBackHandler parameterHelper) {
    instance.parameterHelper = parameterHelper;
  }

  /**
   * Offline behaviour comes in through two fields: the OfflineModeController here and the
   * OfflineManager set by injectOfflineStore.
   */
  public static void injectConnectivity(ActionManager instance, OfflineModeController connectivity) {
    instance.connectivity = connectivity;
  }

  public static void injectOfflineStore(ActionManager instance, OfflineManager offlineStore) {
    instance.offlineStore = offlineStore;
  }

  public static void injectParameterDocumentRepository(ActionManager instance, ParameterDocumentRepository parameterDocumentRepository) {
    instance.parameterDocumentRepository = parameterDocumentRepository;
  }

  /**
   * eventLogger holds a PerformanceTraceLogger, a different object from the AnalyticsManager and
   * ChatEventTracker fields.
   */
  public static void injectEventLogger(ActionManager instance, PerformanceTraceLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectPermissionDelegate(ActionManager instance, PermissionDelegate permissionDelegate) {
    instance.permissionDelegate = permissionDelegate;
  }

  public static void injectResources(ActionManager instance, Resources resources) {
    instance.resources = resources;
  }

  /**
   * The ServiceNow instance is handed in here rather than fetched through
   * ServiceNow.getInstance(), as OfflineImageLoader's no-argument constructor does.
   */
  public static void injectServiceNow(ActionManager instance, ServiceNow serviceNow) {
    instance.serviceNow = serviceNow;
  }

  public static void injectColorScheme(ActionManager instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectMessageSink(ActionManager instance, MessageSink messageSink) {
    instance.messageSink = messageSink;
  }

  /**
   * Null is accepted as is.
   */
  public static void injectReauthHandler(ActionManager instance, ReauthHandler reauthHandler) {
    instance.reauthHandler = reauthHandler;
  }
}
