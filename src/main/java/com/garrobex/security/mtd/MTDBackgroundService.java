/*
 * Android service, built on SensorPollingService, that keeps sensor polling running. onCreate
 * starts the handler thread right after the base setup, onStartCommand passes each start to
 * onStartCommand2 and returns START_STICKY so the system recreates the service after killing it,
 * and onHandleIntent forwards queued intents to handleIntent. Clients in the same process bind to
 * reach the instance through LocalBinder, and stopIfIdle stops the service when the current policy
 * no longer needs it. Each lifecycle method writes a trace entry.
 */
package com.garrobex.security.mtd;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.garrobex.security.mtd.datacollection.SensorPollingService;
import com.garrobex.security.mtd.policy.MTDPolicy;
import com.solmetro.gd.log.DebugLog;
import com.solmetro.gd.security.MtdPolicyManager;

public class MTDBackgroundService extends SensorPollingService {
    private final IBinder binder = new LocalBinder();


    public static Intent createIntent(final Context context) {
        DebugLog.trace(new Throwable(), "MBS", "");
        return new Intent(context, MTDBackgroundService.class);
    }

    /**
     * Binder for clients in the same process; getService returns the enclosing service instance,
     * so callers use it directly with no inter-process call.
     */
    public class LocalBinder extends Binder {
        public MTDBackgroundService getService() {
            return MTDBackgroundService.this;
        }
    }

    /**
     * The stop request goes out unless MTD is active, at least one of data
     * collection or APK scanning is enabled, and the vault is unlocked.
     */
    public static void stopIfIdle(final Context context) {
        DebugLog.trace(new Throwable(), "MBS", "");
        MtdPolicyManager manager = MtdPolicyManager.getInstance();
        MTDPolicy policy = manager.currentPolicy();
        // Example: MTD active and only APK scanning enabled, but the vault locked, makes the inner
        // condition false, so the stop request is sent.
        if (!(manager.isMtdActive() &&
                (policy.isDataCollectionEnabled() ||
                        policy.isApkScanningEnabled()) &&
                !manager.isVaultLocked()
                ))
            context.stopService(createIntent(context));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DebugLog.trace(new Throwable(), "MBS", "");
        handleIntent(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.trace(new Throwable(), "MBS", "");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startHandlerThread();
        DebugLog.trace(new Throwable(), "MBS", "");
    }

    @Override
    public void onDestroy() {
        DebugLog.trace(new Throwable(), "MBS", "");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent startIntent, final int flags, final int startId) {
        DebugLog.trace(new Throwable(), "MBS", "");
        onStartCommand2(startIntent, flags, startId);
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DebugLog.trace(new Throwable(), "MBS", "");
        return super.onUnbind(intent);
    }
}
