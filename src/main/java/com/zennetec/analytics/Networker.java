/*
 * Keeps at most one AnalyticsClient per configuration key. fetchClient builds a new client
 * whenever a configuration resolves, falls back to the cached client when none resolves, and
 * returns null on any exception. upload and deleteUserData log their arguments; upload also sends
 * the broadcast that ends in onReceive.
 */
package com.zennetec.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.ConfigKey;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Gives each SDK instance its configuration and takes its uploads. The collector is not reachable
 * from here: the configuration is the one OfflineConfigHelper resolves from local storage, and an
 * upload only reports that it is done, by a broadcast to this receiver (its action is this class
 * name), which runs the completion callback.
 */
public final class Networker extends BroadcastReceiver {
    /**
     * Guarded by this object's lock, which both getClient and the put in fetchClient take.
     */
    private final Map<ConfigKey, AnalyticsClient> clients = new HashMap<>();
    /**
     * volatile so that a callback set on one thread is seen when onReceive runs on the main
     * thread.
     */
    private volatile Runnable onComplete;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read once into a local so a concurrent setOnComplete(null) cannot null it between the
        // check and the run.
        Runnable callback = this.onComplete;
        if (callback != null) {
            callback.run();
        }
    }

    public void setOnComplete(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public synchronized AnalyticsClient getClient(LifecycleState sdk) {
        return clients.get(sdk.getKey());
    }

    public AnalyticsClient fetchClient(LifecycleState sdk) {
        try {
            // Resolution runs outside the lock, so two threads fetching for the same key may each
            // build a client, and the later put wins.
            ConfigResult result = OfflineConfigHelper.resolveConfiguration(sdk.getKey().name, new JSONObject(), sdk);
            if (result == null) {
                // A null result keeps the cached client, which is null when none was ever fetched
                // for this key.
                return getClient(sdk);
            }
            AnalyticsClient client = new AnalyticsClient();
            client.onConfigLoaded(result.getConfig());
            synchronized (this) {
                clients.put(sdk.getKey(), client);
            }
            return client;
        } catch (Exception e) {
            SdkLogger.logError(e, ScrambledStrings.unscramble(""));
            return null;
        }
    }

    public void upload(LifecycleState sdk, boolean hasMetrics, Session session) {
        Logger.logFormat(1, ScrambledStrings.unscramble(""), sdk.getKey(), hasMetrics);
        // Every receiver registered for this action gets the broadcast; hasMetrics and session
        // appear only in the log line.
        AnalyticsContext.getApplication().sendBroadcast(new Intent(Networker.class.getName()));
    }

    public void deleteUserData(LifecycleState sdk, String userId) {
        Logger.logFormat(1, ScrambledStrings.unscramble(""), sdk.getKey(), userId);
    }
}
