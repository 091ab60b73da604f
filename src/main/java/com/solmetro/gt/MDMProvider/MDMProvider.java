/*
 * A bound Android service exposes two remote calls: enrollment data is forwarded to the listener
 * held by MDMProviderControl, and a status query is answered with a Bundle holding the caller's
 * nonce, a status string, an error reason and, when possible, a signature. The service keeps no
 * state of its own and reads the listener, signing key and notification from the
 * MDMProviderControl singleton on every call, so that singleton's initialize must have run before
 * useful answers come back. onStartCommand promotes the service to the foreground when a
 * notification ID was configured and asks the system to restart it if it is killed.
 */
package com.solmetro.gt.MDMProvider;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.solmetro.gt.MDMCrypto.MDMCrypto;
import com.solmetro.gt.ndkproxy.util.GTLog;

public class MDMProvider extends Service {

    /**
     * Binder object returned to every client by onBind; for callers in other processes its methods
     * run on Binder threads, not on the main thread.
     */
    private final MDMProviderService.Stub mBinder = new MDMProviderService.Stub() {

        @Override
        public void setEnrollmentKey(String partAinfo, String partBinfo, String MDMServerAddress)
                throws RemoteException {
            // Enrollment data is only forwarded; with no listener set (before initialize or after
            // shutdown) the call is silently dropped.
            MDMProviderListener providerListener = MDMProviderControl.getInstance().getMDMProviderListener();
            if (providerListener != null) {
                providerListener.onEnrollmentKey(partAinfo, partBinfo, MDMServerAddress);
            }
        }

        @Override
        public Bundle getStatusUpdate(byte[] nonce) throws RemoteException {
            Bundle result = new Bundle();
            // Defaults used when no listener is set, so the reply then reads "MDM-OFF" with an
            // empty reason.
            String status = "MDM-OFF";
            String errorreason = "";
            MDMProviderListener providerListener = MDMProviderControl.getInstance().getMDMProviderListener();
            byte[] key = MDMProviderControl.getInstance().getPrivateKey();
            if (providerListener != null) {
                boolean statusFlag = providerListener.onStatusRequest();
                String statusReason = providerListener.getEnrollmentFailureReason();

                // The first-version flag is computed before asking for the V2 status so that it
                // still stands when onStatusRequestV2 returns null; a non-null V2 result replaces
                // both flag and reason.
                status = statusFlag ? "MDM-ON" : "MDM-OFF";
                /* Read status from API version 2 */
                MDMStatus v2status = providerListener.onStatusRequestV2();
                if (v2status != null) {
                    statusFlag = v2status.getMDMStatusFlag();
                    statusReason = v2status.getMDMStatusString();

                    status = (statusFlag) ? "MDM-ON" : "MDM-OFF";
                }
                // A null reason becomes an empty string so the Bundle always carries a string
                // under "errorreason".
                errorreason = (statusReason == null) ? "" : statusReason;
            } else {
                GTLog.DBGPRINTF(13, "MDMProvider::getStatusUpdate provider listener not initialized.");
            }

            // The signed message is the nonce bytes followed by the status bytes; for example, a
            // 16-byte nonce and "MDM-ON" (6 bytes) give a 22-byte array.
            byte[] fullMessage = new byte[nonce.length + status.getBytes().length];
            System.arraycopy(nonce, 0, fullMessage, 0, nonce.length);
            System.arraycopy(status.getBytes(), 0, fullMessage, nonce.length, status.getBytes().length);

            // A signature is added only when both a key and a listener exist; otherwise the reply
            // has no "signature" entry.
            if (key != null && providerListener != null) {
                byte[] sign = MDMCrypto.sign(fullMessage, key);
                result.putByteArray("signature", sign);
            }
            // The nonce is echoed back so the caller can match this reply to its own request.
            result.putByteArray("nonce", nonce);
            result.putString("status", status);
            result.putString("errorreason", errorreason);
            return result;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        GTLog.DBGPRINTF(16, "MDMProvider::onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        int notificationID = MDMProviderControl.getInstance().getNotificationID();

        GTLog.DBGPRINTF(16, "MDMProvider::onStartCommand:notificationID=" + notificationID);

        // -1 means no notification was configured, matching startMDMService, which on Android O
        // and later calls startForegroundService only for a configured ID.
        if (notificationID != -1) {
            startForeground(notificationID, MDMProviderControl.getInstance().getNotification());
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
