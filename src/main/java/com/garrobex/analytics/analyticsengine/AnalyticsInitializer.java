/*
 * Sets up analytics once per process. The synchronized initialize checks the static initialized
 * flag on BlackberryAnalyticsCommon, stores the Application in that singleton, and fills each
 * ServiceLocator slot with a newly built service. It then creates the event recorder and registers
 * the timezone receiver and lifecycle callbacks. The pre-unlock storage is set and loaded early,
 * because registerLifecycleEvents reads its "AnalyticsEntitlementStatus" flag at the end. The flag
 * is set to true only after every step succeeds, so a call with a null app, or one that throws
 * partway through, leaves it false and a later call runs the setup again.
 */
package com.garrobex.analytics.analyticsengine;

import android.app.Application;

import com.garrobex.analytics.analyticsengine.SIS.BISPreUnlockStorage.BISPreUnlockStorageManager;
import com.solmetro.gd.GDAndroidAPI;
import com.solmetro.gd.analytics2.fwq;
import com.solmetro.gd.lrhcy.bvvac;
import com.solmetro.gd.lrhcy.una;
import com.solmetro.gd.lrhcy.zwn;
import com.solmetro.gd.nettasks.jvxom;
import com.solmetro.gd.nettasks.mml;
import com.solmetro.gd.nettasks.pausi;
import com.solmetro.gd.nettasks.qyy;
import com.solmetro.gd.nettasks.wmh;
import com.solmetro.gd.nettasks.zizlg;
import com.solmetro.gd.analyticsdata.ioxgc;
import com.solmetro.gd.analyticsdata.qraqc;
import com.solmetro.gd.analytics3.gntj;

import java.util.Objects;

public class AnalyticsInitializer {
    /**
     * The class object serves as the tag for every message this initializer passes to the logging
     * calls.
     */
    private static final Class logTag = AnalyticsInitializer.class;

    /**
     * Returns null when GdServices supplies no API object; the setup message built from it then
     * reads "Version: null".
     */
    public static String getSdkVersion() {
        GDAndroidAPI api = GdServices.getGdApi();

        return api != null ? api.getClientVersion() : null;
    }

    synchronized public static void initialize(Application app) {
        // The flag is false only until a full setup has finished, so a second call after success
        // logs and changes nothing.
        if (true != BlackberryAnalyticsCommon.initialized) {
            if (app != null) {
                BlackberryAnalyticsCommon common = BlackberryAnalyticsCommon.getInstance();

                // An Application already held by the singleton is kept, so the context used below
                // can differ from app if one was stored earlier.
                if (common.getApplication() == null) {
                    common.setApplication(app);
                }
                // Setting GD Application reference
                una.vdsvm().iqkvl(app);
                // Sets the SharedPreference storage handler
                ServiceLocator.setPreferenceStore(new com.solmetro.gd.byz.una());
                com.solmetro.gd.rciqm.kwb.iqkvl(new com.solmetro.gd.rciqm.una());
                // The AnalyticsManager singleton stored here is read back and cast further down.
                CallbacksHolder.setCallbacks(AnalyticsManager.getInstance());
                ServiceLocator.setStatusReporter(new com.solmetro.gd.jdgrb.vbucv());
                // Set presecure storage to hold crash data until BIS retrieved settings
                ServiceLocator.setPreUnlockStorage(new BISPreUnlockStorageManager());
                // The pre-unlock storage is loaded before the other services are built, so its
                // stored values are available when registerLifecycleEvents reads the entitlement
                // flag.
                ServiceLocator.getPreUnlockStorage().load();
                bvvac socketClient = new bvvac();
                ServiceLocator.setLogSink(socketClient);

                ServiceLocator.setDiagnosticsReporter(new com.solmetro.gd.hxodi.kwb());
                zizlg configRetriever = new zizlg();
                ServiceLocator.setNetworkConfig(configRetriever);
                // The session manager and the event queue are both built from this one token
                // handler, so they share it.
                wmh sharedSettings = AnalyticsManager.getInstance().getTokenHandler();
                pausi sessionMgr = new pausi(sharedSettings);
                ServiceLocator.setSessionManager(sessionMgr);
                mml dailyQueue = new mml(sharedSettings);
                ServiceLocator.setEventQueue(dailyQueue);
                jvxom crashRptr = new jvxom();
                ServiceLocator.setCrashReporter(crashRptr);
                com.solmetro.gd.ojllp.vbucv dataUploader = new com.solmetro.gd.ojllp.vbucv();
                ServiceLocator.setDataUploader(dataUploader);
                zwn timeoutWatcher = new zwn();
                ServiceLocator.setTimerService(timeoutWatcher);
                com.solmetro.gd.lrhcy.mml appStateListener = new com.solmetro.gd.lrhcy.mml();
                ServiceLocator.setLifecycleMonitor(appStateListener);
                com.solmetro.gd.siw.kwb locationReader = new com.solmetro.gd.siw.kwb();
                ServiceLocator.setLocationProvider(locationReader);
                qraqc connectivityMonitor = new qraqc();
                ServiceLocator.setNetworkMonitor(connectivityMonitor);
                ioxgc activityMonitor = new ioxgc();
                ServiceLocator.setAppStateMonitor(activityMonitor);
                com.solmetro.gd.ovwcq.zizlg connectivityReader = new com.solmetro.gd.ovwcq.zizlg();
                ServiceLocator.setConnectivityMonitor(connectivityReader);
                com.solmetro.gd.ovwcq.wmh settingsReader = new com.solmetro.gd.ovwcq.wmh();
                ServiceLocator.setSettingsStore(settingsReader);
                com.solmetro.gd.ovwcq.vbucv bisXchanger = new com.solmetro.gd.ovwcq.vbucv();
                ServiceLocator.setHttpClient(bisXchanger);
                com.solmetro.gd.ffqyt.kwb logWriter = new com.solmetro.gd.ffqyt.kwb();
                ServiceLocator.setLoggerFactory(logWriter);
                qyy licenseProvider = new qyy();
                ServiceLocator.setEntitlementChecker(licenseProvider);
                com.solmetro.gd.jdgrb.zizlg bbrMetaProvider = new com.solmetro.gd.jdgrb.zizlg();
                ServiceLocator.setBisClient(bbrMetaProvider);

                com.solmetro.gd.ovwcq.jvxom timeProvider = new com.solmetro.gd.ovwcq.jvxom();
                ServiceLocator.setClockProvider(timeProvider);
                new com.solmetro.gd.qmtsp.kwb();
                gntj eventWriter = new gntj();
                ServiceLocator.setFileCache(eventWriter);
                com.solmetro.gd.mmewe.zwn pausiManager = new com.solmetro.gd.mmewe.zwn();
                ServiceLocator.setSharedPrefs(pausiManager);
                com.solmetro.gd.rvhpg.kwb batteryMonitor = new com.solmetro.gd.rvhpg.kwb();
                ServiceLocator.setBatteryMonitor(batteryMonitor);
                com.solmetro.gd.qrjeu.bvvac infoProvider = new com.solmetro.gd.qrjeu.bvvac();
                ServiceLocator.setDeviceInfoProvider(infoProvider);
                com.solmetro.gd.lrhcy.qyy eventSwitcher = new com.solmetro.gd.lrhcy.qyy();
                ServiceLocator.setFeatureRegistry(eventSwitcher);

                // requireNonNull throws NullPointerException if the holder returns null, which
                // aborts setup before the initialized flag is set.
                AnalyticsCallbacks callbacks = (AnalyticsCallbacks) CallbacksHolder.getCallbacks();
                Objects.requireNonNull(callbacks);
                
                com.solmetro.gd.ffqyt.una.iqkvl(app);
                com.solmetro.gd.ffqyt.una.vdsvm(logTag, "SetStage - Initialize Analytics with Version: " + getSdkVersion());
                com.solmetro.gd.ffqyt.una.mlzs(logTag, "Initialize Event Collection.");
                BlackberryAnalyticsCommon analytics = BlackberryAnalyticsCommon.getInstance();
                // Read back from the singleton rather than using app, because of the keep-existing
                // rule above.
                Application application = analytics.getApplication();
                
                // An existing tracker or receiver from an earlier, interrupted call is reused
                // instead of replaced.
                if (analytics.getLifecycleCallbacks() == null) {
                   analytics.setLifecycleCallbacks(new com.solmetro.gd.lrhcy.qddsx());
                }

                if (analytics.getTimezoneReceiver() == null) {
                    analytics.setTimezoneReceiver(new TimezoneChangeReceiver());
                }

                com.solmetro.gd.jdgrb.zizlg bisController = ServiceLocator.getBisClient();
                // Fails fast with NullPointerException if the client set a few lines earlier has
                // been cleared.
                Objects.requireNonNull(bisController);
                
                // recordEvent and flush on the singleton forward to this recorder and do nothing
                // until it is set here.
                com.solmetro.gd.jdgrb.kwb eventRecorder = new fwq(application);
                analytics.setEventRecorder(eventRecorder);

                // Both register methods skip their work while the application, tracker or receiver
                // is null, so they must run after the assignments above.
                analytics.registerTimezoneReceiver();
                analytics.registerLifecycleEvents();
                BlackberryAnalyticsCommon.initialized = true;
            } else {
                // Nothing is stored for a null app, and the flag stays false so a later call with
                // a valid app can still initialize.
                com.solmetro.gd.ffqyt.una.iqkvl(logTag, "SetStage - Analytics cannot be initialized with null application context.");
            }
        } else {
            com.solmetro.gd.ffqyt.una.iqkvl(logTag, "SetStage - Analytics already initialized.");
        }
    }
}
