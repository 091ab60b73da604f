/*
 * A static entry point for an analytics SDK. init builds the logger, SDK, I/O, network, callback
 * and watcher handler threads and creates the detection and lifecycle layers, all wired to one
 * shared eventBus. The public calls then either forward to AnalyticsFacade when Labels reports
 * legacy mode, post a Runnable to the SDK handler thread, or dispatch a broadcast. Three sticky
 * subscriptions keep userManager, currInstanceContext and trackingLevel in step with the layers.
 * init has to run before start and before the user-property calls, because those depend on the
 * handlers and the user that init wires up.
 */
package com.zennetec.analytics;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.webkit.WebView;

import com.zennetec.analytics.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.layers.api.broadcasts.BaseBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.ResetBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.detection.CrashDetector;
import com.zennetec.analytics.internal.layers.detection.ForegroundDetector;
import com.zennetec.analytics.internal.layers.detection.GestureDetector2;
import com.zennetec.analytics.internal.layers.detection.InputDetector;
import com.zennetec.analytics.internal.layers.detection.SessionDetector;
import com.zennetec.analytics.internal.layers.detection.action.ActionDetector;
import com.zennetec.analytics.internal.layers.detection.action.BackKeyLayer;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionEventKeys;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDetectionLayer;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchEventLayer;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchGestureTracker;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.detection.menu.MenuDetector;
import com.zennetec.analytics.internal.layers.detection.menu.MenuTitleSource;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeDetector;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenDetector;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.ConfigKey;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleController;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionLifecycleManager;
import com.zennetec.analytics.internal.layers.lifecycle.users.UserLayer;
import com.zennetec.analytics.internal.layers.network.SessionUploader;
import com.zennetec.analytics.internal.layers.network.UploadManager;
import com.zennetec.analytics.internal.layers.store.FileSessionStore;
import com.zennetec.analytics.internal.layers.store.SessionStoreManager;
import com.zennetec.analytics.internal.legacy.AnalyticsFacade;
import com.zennetec.analytics.internal.legacy.LegacyActivityTracker;
import com.zennetec.analytics.internal.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class SNAnalytics {
    /**
     * Used as a format pattern by start(apiKey, apiSecret), which replaces it with the formatted
     * result; without a format specifier, String.format returns it unchanged.
     */
    public static String BaseURL = "https://analytics-collector.example";
    public static String DomainId;
    public static String DomainName;
    public static Handler SDK_CALLBACKS_HANDLER;
    public static Handler SDK_WATCHER_THREAD;
    static int debugLevel = 1;
    /**
     * Appears in the "Starting SNAnalytics v%s" log line written by start.
     */
    static String sdkVersion = "4.3.0";
    /**
     * Volatile because setTrackingConsent writes it on the caller's thread while the
     * LifecycleBroadcast subscriber writes it on mainThread.
     */
    private static volatile SNAnalyticsTrackingLevel trackingLevel;
   /**
    * Set only by the UserBroadcast subscriber; the property calls dereference it inside try
    * blocks, so a call made before any user arrives is logged instead of thrown.
    */
   private static com.zennetec.analytics.internal.layers.lifecycle.users.User userManager;
   public static SNAnalyticsListener listener;
    static final com.zennetec.analytics.internal.utils.broadcasts.EventBus eventBus =
      new com.zennetec.analytics.internal.utils.broadcasts.EventBus();
   /**
    * Written by the SdkBroadcast subscriber on mainThread and read by the deleteCurrentUserData
    * task, hence volatile.
    */
   public static volatile com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState currInstanceContext;
   /**
    * The handler thread named "SNAnalyticsMainThread" created in init, not the Android UI thread;
    * all queued API tasks and state subscribers run here.
    */
   private static Handler mainThread;
   private static Networker networker;
   private static Handler networkThread;
   private static Handler ioThread;
   private static Handler loggerThread;

    /**
     * Protected and empty; the class is used only through its static members.
     */
    protected SNAnalytics() {
    }

    public static void addEvent(String name) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.trackEventName(name);
        } else {
            // Non-legacy calls go through the two-argument overload with null properties, which
            // logs "Event without properties".
            addEvent(name, null);
        }
    }

    public static void addScreenAction(final String name) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.setUserId(name);
        } else {
            enqueueToSDKThread(
              new Runnable(){
                public void run() {
                  try {
                    // A null or empty name is rejected with a log line and no action is recorded.
                    if (StringUtils.isNullOrEmpty(name)) {
                      Logger.log(2, "Invalid custom action name provided");
                    } else {
                      Logger.logFormatted(2, "Adding screen action %s", name);

                      CacheCleaner.getInstance()
                        .addAction(ActionEventKeys.CUSTOM, name, null, null);
                    }
                  } catch (Exception e) {
                    SdkLogger.logError(e, String.format("Fatal error in %s:addScreenAction.", "SNAnalytics"));
                  }
                }
              });
        }
    }


    public static void appendToUserProperty(final String key, final String value) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.setProperty(key, value);
        } else {
            enqueueToSDKThread(
              new Runnable(){
                public void run() {
                  try {
                    // Runs on mainThread, after userManager has been set by the UserBroadcast
                    // subscriber.
                    userManager
                      .getAttributes().appendValue(key, value);
                  } catch (Exception e) {
                    SdkLogger.logError(
                      e,
                      String.format(
                        "Fatal error in %s:appendToUserProperty.", "SNAnalytics"));
                  }
                }
              });
        }
    }

    public static boolean deleteCurrentUserData() {
        if (Labels.isLegacyMode()) {
            return AnalyticsFacade.stopTracking();
        } else {
            enqueueToSDKThread(
              new Runnable(){
                public void run() {
                  try{
                        // Reads the latest sticky SdkBroadcast; if none has been dispatched yet,
                        // or it carries no instance context, the server call is skipped.
                        com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.SdkBroadcast sdkContextBroadcast = eventBus.getStickyEvent(
                          com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.SdkBroadcast.class);
                        if (Objects.nonNull(sdkContextBroadcast) && Objects.nonNull(sdkContextBroadcast.getInstanceContext())) {
                            networker.deleteUserData(sdkContextBroadcast.getInstanceContext(),
                              userManager.getId());
                        }
                    }catch (Exception e) {
                        SdkLogger.logError(e, "Couldnt delete user data in server");
                    } finally {
                        // The finally block clears locally stored user data whether the server
                        // call succeeded, failed or was skipped.
                        if (Objects.nonNull(currInstanceContext)) {
                            currInstanceContext.getStorage().setUserData(null);
                        }
                    }
                  }
                });
            // Runs on the caller's thread right after queueing the task, and the method returns
            // true without waiting for the deletion to finish.
            setUserId(null);
            return true;
        }
    }

    private static void enqueueToSDKThread(Runnable runnable) {
        // Every queued API task goes through this single handler, so these tasks run one at a time
        // in the order they were posted.
        HandlerUtils.postChecked(mainThread, runnable);
    }

    public static void finishSession(boolean checkPendingInput, boolean endSession) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.flushData(checkPendingInput, endSession);
        } else {
            Logger.logFormatted(
              2, "SNAnalytics: finish session. verifyBackground = %b shouldUpload = %b",
              checkPendingInput, endSession);
            // With checkPendingInput set, the session finishes only when a sticky FlagBroadcast
            // exists and its flag is true; for example, a missing broadcast or a false flag
            // returns without dispatching anything.
            if (checkPendingInput) {
                FlagBroadcast response = eventBus.getStickyEvent(FlagBroadcast.class);
                if (Objects.isNull(response) || !response.isFlag()) {
                    return;
                }
            }
            // The endSession value travels inside the broadcast to whichever layer handles
            // ApiLifecycleBroadcast.
            eventBus.dispatchNonSticky(new com.zennetec.analytics.internal.layers.api.broadcasts.ApiLifecycleBroadcast(endSession));
        }
    }

    public static String generate3rdPartyId(String id, boolean byUser) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.transformValue(id, byUser);
            // Legacy mode always returns null here, whatever the facade does with the id.
            return null;
        } else {
            try {
                return ThirdPartyIdManager.getInstance().generateId(id, byUser);
            } catch (Throwable e) {
                SdkLogger.logError(
                  e,
                  String.format("Fatal error in %s:generate3rdPartyId.", "SNAnalytics"));
                return null;
            }
        }
    }

    public static SNAnalyticsTrackingLevel getTrackingConsent() {
        if (Labels.isLegacyMode()) {
            return AnalyticsFacade.getTrackingLevel();
        } else {
            // Returns whatever was last written, either by setTrackingConsent or by a
            // LifecycleBroadcast; it is null until one of them runs.
            return trackingLevel;
        }
    }

    public static void incUserProperty(final String key, double value) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.recordMetric(key, value);
        } else {
            enqueueToSDKThread(
              new Runnable(){
                public void run() {
                  try {
                    userManager.getAttributes().increment(key, value);
                  } catch (Exception e) {
                    SdkLogger.logError(
                      e, String.format("Fatal error in %s:incUserProperty.", "SNAnalytics"));
                  }
                }
              });
        }
    }

    public static void init(Context context) {
      // The logger handler is set up first so that logging during the rest of init already has a
      // thread.
      loggerThread = HandlerUtils.newHandlerThread("SNAnalyticsLogger");
      Logger.setHandler(loggerThread);
      Logger.setHandler(loggerThread);
      Handler networkHandler = HandlerUtils.newHandlerThread("SNAnalyticsNetworkThread");

      // Labels is initialised before the mode check below, since isLegacyMode depends on it; the
      // network handler created here is later reused as networkThread.
      Labels.initialize(context, networkHandler);
      if (Labels.isLegacyMode()) {
         // Legacy mode needs context to be an Application, because the cast throws otherwise.
         LegacyActivityTracker.register((Application)context);
      }

      AnalyticsContext.setAppContext(context);

      com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentObserver activityObserver = com.zennetec.analytics.internal.LayerFactory.createActivityObserver();
      AnalyticsContext.setDetector(activityObserver);
      com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain windowCallbacks = com.zennetec.analytics.internal.LayerFactory.createWindowCallbackChain(activityObserver);
      // The bootstrapper starts before the permission check, so it runs even when init returns
      // early.
      Bootstrapper bootstrapper = new Bootstrapper(activityObserver);
      bootstrapper.start();

      // Without the required permissions, init stops here, and the SDK handlers, the networker and
      // every layer below stay uncreated.
      if (!JsonUtils.hasRequiredPermissions()) {
         return;
      }
      SDK_CALLBACKS_HANDLER = HandlerUtils.newHandlerThread("SNAnalyticsCallbacksThread");

      SDK_WATCHER_THREAD = HandlerUtils.newHandlerThread("SNAnalyticsWatcherThread");

      mainThread = HandlerUtils.newHandlerThread("SNAnalyticsMainThread");

      ioThread = HandlerUtils.newHandlerThread("SNAnalyticsIOThread");

      networkThread = networkHandler;

      networker = new Networker();
      Networker receiver = networker;

      // The networker doubles as a broadcast receiver, registered for an intent action equal to
      // its own class name.
      AnalyticsContext.getApplication().registerReceiver(receiver, new IntentFilter(receiver.getClass().getName()));
      ForegroundDetector foregroundDetector = new ForegroundDetector(eventBus, activityObserver);
      foregroundDetector.start();

      MenuDetector menuDetector = new MenuDetector(eventBus, windowCallbacks);
      // These detectors are enabled through config flags evaluated on the main handler, not
      // through the lifecycle list below.
      menuDetector.addCondition(ConfigFlags.menuDetectionEnabled, HandlerUtils.MAIN_HANDLER);

      MenuTitleSource menuTitleSource = new MenuTitleSource(eventBus, windowCallbacks, activityObserver);
      menuTitleSource.addCondition(ConfigFlags.menuTitleEnabled, HandlerUtils.MAIN_HANDLER);

      CrashDetector crashDetector = new CrashDetector(eventBus);
      crashDetector.addCondition(ConfigFlags.crashDetectionEnabled, HandlerUtils.MAIN_HANDLER);

      final TouchEventLayer touchEventLayer = new TouchEventLayer(eventBus, windowCallbacks);
      final ScreenDetector screenDetector = new ScreenDetector(mainThread, eventBus, activityObserver, windowCallbacks);
      final ScreenChangeDetector screenChangeDetector  = new ScreenChangeDetector(eventBus, windowCallbacks);
      final ActionDetector actionDetector = new ActionDetector(eventBus, windowCallbacks);
      final GestureDetectionLayer gestureDetectionLayer = new GestureDetectionLayer(eventBus);

      final SessionDetector sessionDetector = new SessionDetector(eventBus, mainThread);
      final InputDetector inputDetector = new InputDetector(windowCallbacks,activityObserver, eventBus);
      BackKeyLayer backKeyLayer = new BackKeyLayer(windowCallbacks, eventBus);

      final TouchGestureTracker tracker = new TouchGestureTracker(eventBus, windowCallbacks);
        GestureDetector2 gestureDetector2 = new GestureDetector2(eventBus, activityObserver);
      // The components in this array are switched on and off together by the lifecycle subscriber;
      // a new detection layer must be added here to follow the SDK lifecycle.
      final com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent[]
        activeComponents = new com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent[]{
          touchEventLayer,
          screenDetector,
          screenChangeDetector,
          actionDetector,
          gestureDetectionLayer,
          sessionDetector,
          inputDetector,
          backKeyLayer,
          crashDetector,
          tracker, gestureDetector2};

      // Detection layers follow the SDK lifecycle: started while active, stopped otherwise
      eventBus.subscribe(
        com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast.class,
        event -> {
           // Only the ACTIVE mode starts the layers; every other mode stops all of them, in array
           // order, on the main handler.
           if (event.getManager()
            == com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleMode.ACTIVE) {
              for (com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent layer : activeComponents) {
                  layer.start();
              }
           } else {
              for (com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent layer : activeComponents){
                  layer.stop();
              }
           }
        }).withHandler(HandlerUtils.MAIN_HANDLER).register();

      // Keeps userManager pointing at the current user for the property calls queued on
      // mainThread.
      eventBus.subscribe(com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts.UserBroadcast.class,
        event -> userManager = event.getUser())
        .withStickyHandler(mainThread, true).register();

      eventBus.subscribe(
          com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.SdkBroadcast.class,
          event -> currInstanceContext = event.getInstanceContext())
          .withStickyHandler(mainThread, true).register();

      // Mirrors the tracking level carried by lifecycle events into the field read by
      // getTrackingConsent.
      eventBus.subscribe(LifecycleBroadcast.class,
        event -> trackingLevel = event.getTrackingLevel())
        .withStickyHandler(mainThread, true).register();

      // The lifecycle, session, upload, store and user layers share eventBus; mainThread holds
      // their state, networkThread carries uploads and the file store also gets ioThread.
      LifecycleController lifecycleController = new LifecycleController(eventBus, mainThread);
      SessionLifecycleManager sessionLifecycleManager = new SessionLifecycleManager(eventBus, mainThread, () -> Clock.now());
       SessionUploader sessionUploader = new SessionUploader(eventBus, networkThread, networker);
       FileSessionStore fileSessionStore = new FileSessionStore(mainThread, ioThread);
       SessionStoreManager sessionStoreManager = new SessionStoreManager(eventBus, mainThread, fileSessionStore);
       UploadManager uploadManager = new UploadManager(eventBus, networkThread, networker);
       UserLayer userLayer = new UserLayer(eventBus, mainThread);
    }

    public static void installJavascriptInterface(WebView webView) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.attachWebView(webView);
        } else {
            // A null WebView is ignored; otherwise the installer is posted to the main handler.
            if (Objects.isNull(webView))
                return;

            HandlerUtils.postMain(new WebViewJsInstaller(webView));
        }
    }

    public static void removeUserProperty(String key) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.trackScreen(key);
        } else {
            // Outside legacy mode, removal is expressed as setting the key's value to null through
            // setUserProperty.
            setUserProperty(key, null);
        }
    }

    public static void reset() {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.disableCollection();
        } else {
            try {
                // Outside legacy mode, reset only dispatches a PauseBroadcast and does not touch
                // any local state here.
                eventBus.dispatchNonSticky(new com.zennetec.analytics.internal.layers.api.broadcasts.PauseBroadcast());
            } catch (Exception e) {
                SdkLogger.logError(
                  e,
                  String.format(
                    "Fatal error in %s:reset.", "Appsee"));
            }
        }
    }

    public static void set3rdPartyId(final String name, final String id, final boolean byUser) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.submitRecord(name, id, byUser);
        } else {
            enqueueToSDKThread(
              new Runnable(){
                public void run() {
                  try {
                    Logger.log(2, "Setting 3rd party id");

                    // Runs later on mainThread; id and byUser are stored through the id manager
                    // singleton.
                    ThirdPartyIdManager.getInstance()
                      .setId(name, id, byUser);
                  } catch (Exception e) {
                    SdkLogger.logError(
                      e, String.format("Fatal error in %s:set3rdPartyId.", "SNAnalytics"));
                  }
                }
              });
        }
    }

    public static void setDebugToLogcat(boolean isDebug) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.setLogLevel(isDebug);
        } else {
            // A true flag maps to log level 2 and a false flag to level 3.
            int logLevel = (isDebug) ? 2 : 3;
            try {
                Logger.setLogLevel(logLevel);
            } catch (Exception e) {
                SdkLogger.logError(
                  e, String.format("Fatal error in %s:setDebugToLog.", "SNAnalytics"));
            }
        }
    }

    public static void setExternalLogger(LogSink logSink) {
        // Applies in both modes, since there is no legacy check here.
        Logger.setExternalLogger(logSink);
    }

    public static void setListener(final SNAnalyticsListener listener) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.setListener(listener);
        } else {
            try {
                Logger.log(2, "Setting SNAnalyticsListener");
                // Stored in a public static field; the try block only guards the log call and the
                // assignment.
                SNAnalytics.listener = listener;
            } catch (Exception e) {
                SdkLogger.logError(
                  e, String.format("Fatal error in %s:setListener.", "SNAnalytics"));
            }
        }
    }

    public static void setLocation(
      final double latitude, final double longitude, final float accuracy, final float altitude) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.recordLocation(latitude, longitude, accuracy, altitude);
        } else {
            enqueueToSDKThread(
              new Runnable(){
                public void run() {
                  try {
                    Logger.log(2, "Location is set");
                    // The four values are wrapped in a Location2 and handed to the session
                    // singleton when the task runs on mainThread.
                    AnalyticsSession.getInstance().setIdentity(new Location2(latitude, longitude, accuracy, altitude));
                  } catch (Exception e) {
                    SdkLogger.logError(
                      e, String.format("Fatal error in %s:setLocation.", "SNAnalytics"));
                  }
                }
              });
        }
    }

    public static void setLocationDescription(final String name) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.removeProperty(name);
        } else {
            enqueueToSDKThread(
              new Runnable(){
                public void run() {
                  try {
                    Logger.log(2, "Location description is set");

                    // The description string is passed as given, null included, to the session
                    // singleton's setSessionId.
                    AnalyticsSession.getInstance().setSessionId(name);
                  } catch (Exception e) {
                    SdkLogger.logError(
                      e,
                      String.format(
                        "Fatal error in %s:setLocationDescription.", "SNAnalytics"));
                  }
                }
              });
        }
    }

    public static void setLogLevel(SNAnalyticsLogLevel level) {
        // Applies in both modes; a null level throws a NullPointerException to the caller.
        Logger.setLogLevel(level.getValue());
    }

    public static void setServerEndpoint(String serverEndpoint) {
        String builtServerEndpoint;
        // Invalid input throws to the caller, but start(..., options) catches it and logs it
        // instead.
        if (StringUtils.isNullOrEmpty(serverEndpoint)) {
            throw new IllegalArgumentException("Server endpoint cannot be null or empty");
        } else if (serverEndpoint.endsWith("/")) {
            builtServerEndpoint = StringUtils.removeLastChar(serverEndpoint);
        } else {
            builtServerEndpoint = serverEndpoint;
        }
        // BaseURL is set in both modes; legacy mode also passes it on to the facade.
        BaseURL = builtServerEndpoint;
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.setBaseUrl(builtServerEndpoint);
        }
    }

    public static void setTrackingConsent(final SNAnalyticsTrackingLevel level) {
        if (!Labels.isLegacyMode()) {
            // Outside legacy mode, a null level is ignored and the current consent is kept.
            if (Objects.isNull(level)) {
                return;
            }

            try {
                // The field is set before the dispatch, so getTrackingConsent reflects the new
                // level at once.
                SNAnalytics.trackingLevel = level;
                eventBus.dispatchNonSticky(new com.zennetec.analytics.internal.layers.api.broadcasts.TrackingLevelBroadcast(level));
            } catch (Exception e) {
                SdkLogger.logError(
                  e,
                  String.format("Fatal error in %s:setTrackingConsent.", "SNAnalytics"));
            }
        } else {
            AnalyticsFacade.setTrackingLevel(level);
        }
    }

    public static void setUserId(final String id) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.trackEvent(id);
        } else {
            Logger.logFormatted(2, "User id is set to '%s'", id);
            // A null id is allowed, and deleteCurrentUserData uses one to clear the user.
            eventBus.dispatchNonSticky(new com.zennetec.analytics.internal.layers.api.broadcasts.ApiUserBroadcast(id));
        }
    }

    public static void setUserProperties(final Map<String, Object> properties) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.setProperties(properties);
        } else {
            enqueueToSDKThread(
              new Runnable() {
                public void run() {
                  try {
                      // The caller's map is read when this task runs on mainThread, not at call
                      // time.
                      userManager
                      .getAttributes().putAll(properties);
                  } catch (Exception e) {
                    SdkLogger.logError(
                      e,
                      String.format(
                        "Fatal error in %s:setUserProperties.", "SNAnalytics"));
                  }
                }
              });
        }
    }

    public static void setUserProperty(final String key, final Object value) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.trackProperty(key, value);
        } else {
            enqueueToSDKThread(
              new Runnable(){
                public void run() {
                  try {
                    // A one-entry map lets a single property go through the same putAll path as
                    // setUserProperties.
                    Map<String, Object> dto = new HashMap<>();
                    dto.put(key, value);
                    userManager
                      .getAttributes().putAll(dto);
                  } catch (Exception e) {
                    SdkLogger.logError(
                      e, String.format("Fatal error in %s:setUserProperty.", "SNAnalytics"));
                  }
                }
              });
        }
    }

    public static void start(String apiKey, String apiSecret, StartOptions options) {
        try {
            // The endpoint must be set before start(apiKey, apiSecret), because that call formats
            // BaseURL.
            if (options.getServerEndpoint() != null) {
                setServerEndpoint(options.getServerEndpoint());
            }

            start(apiKey, apiSecret);

            // Configurations, consent and user id are dispatched after the start broadcasts, so
            // they reach a session that has already started.
            if (options.getConfigurations() != null) {
                eventBus.dispatchNonSticky(new com.zennetec.analytics.internal.layers.api.broadcasts.ConfigurationsEvent(options.getConfigurations()));
            }

            if (options.getTrackingConsent() != null) {
                setTrackingConsent(options.getTrackingConsent());
            }

            if (options.getUserId() != null) {
                setUserId(options.getUserId());
            }

            if (options.getDomainId() != null) {
                // Domain values go both to the public static fields and to the legacy facade,
                // whatever the mode.
                AnalyticsFacade.sessionId = options.getDomainId();
                DomainId = options.getDomainId();
            }

            if (options.getDomainName() != null) {
                AnalyticsFacade.appToken = options.getDomainName();
                DomainName = options.getDomainName();
            }
        } catch (Exception e) {
            SdkLogger.logError(
              e, String.format("Fatal error in %s:start.", "SNAnalytics"));
        }
    }

    public static void startScreen(final String name) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.submitLog(name);
        } else {
            enqueueToSDKThread(
              new Runnable(){
                public void run() {
                  try {
                    Logger.logFormatted(2, "Starting screen '%s'", name);

                    // Marked MANUAL so that it can be told apart from screens found by the
                    // automatic detectors.
                    eventBus.dispatchNonSticky(
                            new com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeBroadcast(
                        DetectionMode.MANUAL, name, null, null, false));
                  } catch (Exception e) {
                    SdkLogger.logError(
                      e, String.format("Fatal error in %s:startScreen.", "SNAnalytics"));
                  }
                }
              });
        }
    }

    public static void startSession() {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.uploadVideos();
        } else {
            // Dispatches the same BaseBroadcast that start sends as its last step to begin a
            // session.
            eventBus.dispatchNonSticky(new com.zennetec.analytics.internal.layers.api.broadcasts.BaseBroadcast());
        }
    }

    public static void stop() {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.flushPendingEvents();
        } else {
            try {
                Logger.log(2, "SNAnalytics is stopping");

                eventBus.dispatchNonSticky(new com.zennetec.analytics.internal.layers.api.broadcasts.StopBroadcast());
            } catch (Exception e) {
                SdkLogger.logError(
                  e, String.format("Fatal error in %s:stop.", "SNAnalytics"));
            }
        }
    }

    /**
     * Has no effect outside legacy mode.
     */
    public static void upload() {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.uploadLogs();
        }
    }

    public static void addEvent(final String name, final Map<String, Object> properties) {
        if (Labels.isLegacyMode()) {
            AnalyticsFacade.trackEventWithProperties(name, properties);
        } else {
            try {
                Logger.log(2, properties == null ? "Event without properties is added" :
               "Event with properties is added");
                // On the main thread the event is posted as an AddEventTask to the main handler;
                // on any other thread it is dispatched straight from the caller's thread.
                if(HandlerUtils.isOnMainThread()){
                    HandlerUtils.postMain(new AddEventTask(name, properties));
                }else{
                    eventBus.dispatchNonSticky(new com.zennetec.analytics.internal.layers.api.broadcasts.EventBroadcast(name, properties));
                }
            } catch (Exception e) {
                SdkLogger.logError(
                  e, String.format("Fatal error in %s:addEvent.", "SNAnalytics"));
            }
        }
    }

    public static void start(String apiKey, String apiSecret) {
        try {
            String formattedEndpoint = String.format(BaseURL, StringUtils.hash(apiKey, 32));
            BaseURL = formattedEndpoint;
        } catch(Exception e) {
            SdkLogger.logError(e, "Couldnt sha the api key and format baseUrl");
        }

        // Credentials are stored in both modes before the mode split.
        Labels.setCredentials(apiKey, apiSecret);
        if (Labels.isLegacyMode()) {
           AnalyticsFacade.setSessionAttribute(apiKey, apiSecret);
        } else {
            try {
                Logger.logFormatted(
                  2, "Starting SNAnalytics v%s%s", sdkVersion, "");


                // The order matters: the session key goes first, then a reset, and then the
                // BaseBroadcast that begins a new session.
                eventBus.dispatchNonSticky(new SessionBroadcast(new ConfigKey(apiKey,
                  apiSecret)));
                eventBus.dispatchNonSticky(new ResetBroadcast());

                // Start new session
              eventBus.dispatchNonSticky(new BaseBroadcast());
            } catch (Exception e) {
                SdkLogger.logError(
                  e, String.format("Fatal error in %s:start.", "SNAnalytics"));
            }
        }
    }

}
