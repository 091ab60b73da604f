/*
 * Holds process-wide analytics state in one eagerly created singleton: the Application, lifecycle
 * tracker, timezone receiver, event recorder, batch and retry settings, and flags for what is
 * registered. Its package-private setters are filled by AnalyticsInitializer, which must assign
 * application, tracker and receiver before calling the register methods, because each register
 * method does nothing while its inputs are null. The flags make registration repeatable without
 * duplicates: a second register call logs and skips. Crash handling replaces the JVM default
 * uncaught exception handler, keeping the one present when this class loaded, and restores it on
 * unregistration or through CrashReportHandler after a crash.
 */
package com.garrobex.analytics.analyticsengine;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garrobex.analytics.analyticsengine.SIS.BISPreUnlockStorage.BISPreUnlockStorageManager;
import com.solmetro.gd.analytics.una;
import com.solmetro.gd.analytics2.kwb;

public class BlackberryAnalyticsCommon {
    /**
     * Package-visible so CrashReportHandler logs under the same tag.
     */
    static final Class logTag = BlackberryAnalyticsCommon.class;
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final BlackberryAnalyticsCommon instance = new BlackberryAnalyticsCommon();
    private Application application;
    private LifecycleTracker lifecycleCallbacks;
    private TimezoneChangeReceiver timezoneReceiver;
    private kwb eventRecorder;
    private boolean lifecycleRegistered;
    private boolean screenReceiverRegistered = false;
    /**
     * CrashReportHandler sets this to false when an uncaught exception arrives.
     */
    public boolean crashReported;
    /**
     * Package-private so CrashReportHandler can clear it; it also gates the un-registration log
     * messages in the methods below.
     */
    boolean crashHandlerRegistered = false;
    private boolean timezoneReceiverRegistered = false;
    /**
     * Captured once, when this instance is constructed; it may be null if no default handler
     * existed then, and it is both the handler restored and the one crashes are passed on to.
     */
    Thread.UncaughtExceptionHandler defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Static and written only by AnalyticsInitializer after a complete setup.
     */
    static boolean initialized = false;
    /**
     * Both batchSize and sendRetryCount start at 3, and their setters store any int unchecked,
     * including zero or negative values.
     */
    private int batchSize = 3;
    private int sendRetryCount = 3;
    private boolean foregroundEvents;

    private BlackberryAnalyticsCommon() {
    }

    public static BlackberryAnalyticsCommon getInstance() {
        return instance;
    }

    /**
     * Returns whether foreground events are registered.
     * 
     * @return flag value for foreground events
     */
    public boolean isForegroundEvents() {
        return foregroundEvents;
    }

    /**
     * registers screen/ off action broadcast receiver explicitly.
     */
    public void registerScreenReceiver() {
        new IntentFilter(Intent.ACTION_SCREEN_OFF);

        // The flag becomes true only when both application and tracker are set; otherwise it stays
        // false, so a later call can try again.
        if (true != screenReceiverRegistered) {
            if (application != null && lifecycleCallbacks != null) {
                una.mlzs(logTag, "Registering screen on/ off action broadcast receiver.");
                screenReceiverRegistered = true;
            }

        } else {
            una.mlzs(logTag, "Screen on/ off broadcast receiver is already registered.");
        }
    }

    /**
     * un-registers screen on/ off action broadcast receiver explicitly.
     */
    public void unregisterScreenReceiver() {
        // The flag is cleared only when both application and tracker are set; the message is
        // logged only while the crash handler is registered.
        if (application != null && lifecycleCallbacks != null) {
            try {
                if (crashHandlerRegistered) {
                    una.mlzs(logTag, "Un-registering screen on/ off action broadcast receiver.");
                }
                screenReceiverRegistered = false;
            } catch (IllegalArgumentException ex) {
                if (crashHandlerRegistered) {
                    una.mlzs(logTag,
                            "Screen on/ off broadcast receiver is not registered or already un-registered!!. Can't be unregistered.");
                }
            }
        }
    }

    public int getBatchSize() {
        return batchSize;
    }

    /**
     * un-registers timezone listener explicitly.
     */
    public void unregisterTimezoneReceiver() {
        if (application != null && timezoneReceiver != null) {
            try {
                if (crashHandlerRegistered) {
                    una.mlzs(logTag, "Un-registering timezone change broadcast receiver.");
                }
                // Android throws IllegalArgumentException for a receiver that is not registered;
                // the catch below handles that case, and the flag is then left unchanged.
                application.unregisterReceiver(timezoneReceiver);
                timezoneReceiverRegistered = false;
            } catch (IllegalArgumentException ex) {
                if (crashHandlerRegistered) {
                    una.mlzs(logTag,
                            "Timezone change broadcast receiver is not registered or already un-registered!!. Can't be unregistered.");
                }
            }
        }

    }

    /**
     * Does nothing before AnalyticsInitializer sets the event recorder.
     */
    public void flush() {
        if (eventRecorder != null) {
            eventRecorder.iqkvl();
        }
    }

    public void setSendRetryCount(int sendRetryCount) {
        this.sendRetryCount = sendRetryCount;
    }

    void setApplication(Application application) {
        this.application = application;
    }

    void setLifecycleCallbacks(LifecycleTracker listener) {
        this.lifecycleCallbacks = listener;
    }

    void setTimezoneReceiver(TimezoneChangeReceiver timezoneReceiver) {
        this.timezoneReceiver = timezoneReceiver;
    }

    void setEventRecorder(kwb eventRecorder) {
        this.eventRecorder = eventRecorder;
    }

    /**
     * Synchronized, so concurrent callers reach the recorder one at a time; events passed in
     * before the recorder exists are dropped without notice.
     */
    public synchronized void recordEvent(String eventStr) {
        if (eventRecorder != null) {
            eventRecorder.iqkvl(eventStr);
        }
    }

    /**
     * Sets whether to register for foreground events.
     * 
     * @param value - to register foreground events or not
     */
    public void setForegroundEvents(boolean value) {
        una.mlzs(logTag, "Registering for Foreground Event: " + value);
        foregroundEvents = value;
    }

    LifecycleTracker getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    /**
     * registers lifecycle events explicitly.
     */
    public void registerLifecycleEvents() {
        // Registers with both the activity and component callback channels, once only; it also
        // requires com.solmetro.gd.lrhcy.kwb.iqkvl() to return true.
        if (true != lifecycleRegistered && application != null && lifecycleCallbacks != null
                && com.solmetro.gd.lrhcy.kwb.iqkvl()) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            application.registerComponentCallbacks(lifecycleCallbacks);
            una.mlzs(logTag, "Register for Life Cycle Events.");
            lifecycleRegistered = true;
        }
        // Register Crash Events if Entitlement is enabled
        BISPreUnlockStorageManager secureStorage = ServiceLocator.getPreUnlockStorage();
        // Runs whether or not lifecycle registration happened; the pre-unlock storage must already
        // be set in ServiceLocator, or this line throws NullPointerException.
        boolean crashIsEnabled = secureStorage.getBoolean("AnalyticsEntitlementStatus");
        if (crashIsEnabled) {
            // The flag prevents stacking a second CrashReportHandler on top of the first.
            if (true != crashHandlerRegistered) {
                Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
                crashHandlerRegistered = true;
                una.mlzs(logTag, "Register for Crash Events.");
            }
        }
    }

    public int getSendRetryCount() {
        return sendRetryCount;
    }

    /**
     * registers timezone listener explicitly.
     */
    public void registerTimezoneReceiver() {
        IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);

        // Registers only once; if application or receiver is still null, the flag stays false so a
        // later call can register.
        if (true != timezoneReceiverRegistered) {
            if (application != null && timezoneReceiver != null) {
                una.mlzs(logTag, "Registering timezone change broadcast receiver.");
                application.registerReceiver(timezoneReceiver, timeFilter);
                timezoneReceiverRegistered = true;
            }

        } else {
            una.mlzs(logTag, "Timezone broadcast receiver is already registered.");
        }
    }

    /**
     * Unregisters foreground events and the crash handler.
     */
    public void unregisterLifecycleEvents() {
        // Also clears foregroundEvents, and the saved default handler is restored only if ours was
        // installed.
        setForegroundEvents(false);
        if (crashHandlerRegistered) {
            Thread.setDefaultUncaughtExceptionHandler(defaultCrashHandler);
            if (crashHandlerRegistered) {
                una.mlzs(logTag, "Unregister for Crash Events.");
            }
            crashHandlerRegistered = false;
        } else {
            una.mlzs(logTag, "Lifecycle already unregistered");
        }

    }

    Application getApplication() {
        return application;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    /**
     * Before the Application is stored this returns null.
     */
    public Context getContext() {
        return application != null ? application : null;
    }

    /**
     * Declared native; the implementations live in native code reached through JNI.
     */
    public native boolean registerBBRYAnalyticsCrashHandlers(boolean useAnalytics);

    public native void setBBRYAnalyticsStatusInNDK(boolean useAnalytics);

    TimezoneChangeReceiver getTimezoneReceiver() {
        return timezoneReceiver;
    }
}
