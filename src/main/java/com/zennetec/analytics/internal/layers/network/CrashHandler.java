/*
 * Receives a broadcast that carries a server endpoint and two session settings, rebuilds just
 * enough SDK state to upload that one session, and then ends the process. onReceive sets the app
 * context, gives the logger its own handler thread, applies the endpoint, and wraps the two extras
 * in a ConfigKey for a LifecycleSession. A new Networker is registered as a receiver, asked to
 * upload, and given a completion callback that unregisters it and exits.
 */
package com.zennetec.analytics.internal.layers.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zennetec.analytics.AnalyticsContext;
import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.Networker;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.ConfigKey;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleSession;
import com.zennetec.analytics.internal.legacy.ClassMatcher;
import com.zennetec.analytics.internal.legacy.RemoteClient;

public final class CrashHandler extends BroadcastReceiver {
    // Uploads the session described by the intent, then exits the process once the upload is done.
    @Override
    public void onReceive(Context context, Intent intent) {
        // Set first because the registration below reads the application from AnalyticsContext.
        AnalyticsContext.setAppContext(context);
        Logger.setHandler(HandlerUtils.newHandlerThread(ClassMatcher.decode("")));
        SNAnalytics.setServerEndpoint(intent.getStringExtra(RemoteClient.decode("")));
        LifecycleSession lifecycleSession = new LifecycleSession(new ConfigKey(intent.getStringExtra(ClassMatcher.decode("")), intent.getStringExtra(RemoteClient.decode(""))));
        try {
            Networker networker = new Networker();
            // The filter's action is the Networker class name, so it receives only broadcasts sent
            // under that action.
            AnalyticsContext.getApplication().registerReceiver(networker, new IntentFilter(Networker.class.getName()));
            networker.upload(lifecycleSession, true, null);
            networker.setOnComplete(() -> unregisterAndExit(networker));
        } catch (Exception e) {
            SdkLogger.logError(e, ClassMatcher.decode(""));
        }
    }

    private static void unregisterAndExit(Networker networker) {
        AnalyticsContext.getApplication().unregisterReceiver(networker);
        System.exit(0);
    }
}
