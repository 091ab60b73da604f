package com.garrobex.analytics.analyticsengine;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solmetro.gd.activity.ActivityMonitor;
import com.solmetro.gd.analytics.TraceLog;
import com.solmetro.gd.common.AnalyticsUtils;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives activity lifecycle and memory callbacks. Activity callbacks only trace-log, except
 * resume, which also updates the monitor. Launch, active and usage events are recorded on a
 * background thread.
 */
public class LifecycleTracker implements
    Application.ActivityLifecycleCallbacks, ComponentCallbacks2
{

    private final Class tag = this.getClass();

    public LifecycleTracker()
    {
        // A single-thread executor runs recorded events one at a time in submission order, so
        // LAUNCH, ACTIVE and USAGE reach the engine in the order they happened.
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Launch event.
     */
    protected void onLaunch()
    {
        // The session is marked active before the event is queued, so anything reading the flag
        // sees the new state even though recording is asynchronous.
        BlackberryAnalyticsCommon.getInstance().sessionActive = true;
        recordEvent("LAUNCH");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // not implemented
    }

    @Override
    public void onLowMemory()
    {
        // not implemented
    }

    @Override
    public void onTrimMemory(int level)
    {
        // not implemented
    }

    /**
     * Tracks activity created.
     *
     * @param activity
     *            created activity
     * @param savedInstanceState
     *            not used
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        logActivity(activity, "Activity Created.");
    }

    /**
     * Tracks activity destroyed.
     *
     * @param activity
     *            destroyed activity
     */
    @Override
    public void onActivityDestroyed(Activity activity)
    {
        logActivity(activity, "Activity Destroyed.");
    }

    /**
     * Tracks activity Paused.
     *
     * @param activity
     *            paused activity
     */
    @Override
    public void onActivityPaused(Activity activity)
    {
        logActivity(activity, "Activity Paused.");
    }

    /**
     * Tracks activity Resumed.
     *
     * @param activity
     *            resumed activity
     */
    @Override
    public void onActivityResumed(Activity activity)
    {
        logActivity(activity, "Activity Resumed.");
        // The resumed activity is handed to the monitor after logging; every other lifecycle
        // callback only logs.
        ActivityMonitor.getInstance().setResumedActivity(activity);
    }

    /**
     * Tracks activity started.
     *
     * @param activity
     *            started activity
     */
    @Override
    public void onActivityStarted(Activity activity)
    {
        logActivity(activity, "Activity Started.");
    }

    /**
     * Tracks activity stopped.
     *
     * @param activity
     *            stopped activity
     */
    @Override
    public void onActivityStopped(Activity activity)
    {
        logActivity(activity, "Activity Stopped.");
    }

    /**
     * Tracks activity saved State.
     *
     * @param activity
     *            saved state activity
     * @param instanceState
     *            instance state
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity,
            Bundle instanceState)
    {
        // not implemented
    }

    /**
     * Usage event.
     */
    protected void onUsage()
    {
        // The session is cleared before USAGE is queued, and the end callback runs right away
        // without waiting for the queued record.
        BlackberryAnalyticsCommon.getInstance().sessionActive = false;
        recordEvent("USAGE");
        BlackberryAnalyticsCommon.getInstance().onSessionEnded();
    }

    /**
     * Active event.
     */
    protected void onActive()
    {
        // The session is set and ACTIVE is queued before the start callback, so the ACTIVE record
        // is submitted first.
        BlackberryAnalyticsCommon.getInstance().sessionActive = true;
        recordEvent("ACTIVE");
        BlackberryAnalyticsCommon.getInstance().onSessionStarted();
    }

    /**
     * Logs current activity.
     *
     * @param activity
     *            current activity
     * @param logLine
     *            message to log
     */
    private void logActivity(Activity activity, String logLine)
    {
        // The activity's simple class name is used, so activities with the same name in different
        // packages log identically.
        TraceLog.logTrace(tag,
                String.format(Locale.getDefault(), "activity %s: %s",
                        activity.getClass().getSimpleName(), logLine));
    }

    /**
     * Executor that records lifecycle events off the calling thread.
     */
    private ExecutorService executor;

    /**
     * Records a lifecycle event asynchronously.
     *
     * @param eventName
     *            Name of the event to record. One of LAUNCH, ACTIVE, USAGE
     */
    protected void recordEvent(final String eventName)
    {
        // When analytics is disabled, nothing is queued and no executor is created.
        if (true != AnalyticsUtils.isAnalyticsEnabled())
        {
            return;
        }
        // If the executor has terminated, a new one is made so that later events are not rejected.
        if (this.executor == null || this.executor.isTerminated())
        {
            this.executor = Executors.newSingleThreadExecutor();
        }
        this.executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                BlackberryAnalyticsCommon.getInstance().recordAppEvent(eventName);
            }
        });
    }
}
