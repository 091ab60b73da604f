/*
 * A process-wide singleton holds the state that MDMProvider reads (listener, signing key,
 * foreground notification) and starts and stops that service. initialize stores the state first
 * and then starts the service, and on Android O and later also binds it; shutdown stops it,
 * zero-fills the key and clears the listener. The class also acts as the device-ID callback:
 * requestBBDDeviceID and requestCreationKeyPairAndCert each set a pending flag before asking
 * BBDDeviceID for the ID, and onDeviceID serves whichever flags are set, either forwarding the ID
 * to the listener or building a key pair and self-signed certificate for the key-creation
 * listener. Only getInstance is synchronized; the fields themselves are read and written without
 * locking.
 */
package com.solmetro.gt.MDMProvider;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.solmetro.gt.MDMCrypto.MDMCrypto;
import com.solmetro.gt.deviceid.BBDDeviceID;
import com.solmetro.gt.deviceid.BBDDeviceIDCallback;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Singleton of controller that deals with the MDM service. */
public class MDMProviderControl implements BBDDeviceIDCallback {

    /**
     * Created lazily under the class lock in getInstance and never replaced.
     */
    private static MDMProviderControl _instance;

    private MDMProviderListener mProviderListener;
    /**
     * Holds the caller's array by reference, so the zero-fill in shutdown also wipes the array
     * that was passed to initialize.
     */
    private byte[] mPrivateKey;
    /**
     * -1 means no foreground notification; it decides whether the service is started in the
     * foreground and whether stopMDMService calls stopService on Android O and later.
     */
    private int mNotificationID = -1;
    private Notification mNotification = null;
    private MDMProviderKeyCreationListener mKeyCreationListener;

    /**
     * Both flags may be set at once; a single onDeviceID callback then serves both requests.
     */
    private boolean retrieveKeyPairAndCertRequestPending = false;
    private boolean requestBBDDeviceIDPending = false;

    /**
     * Used only to keep the service bound with BIND_AUTO_CREATE on Android O and later; its
     * callbacks just log, and unbindService must be given this same instance.
     */
    ServiceConnection mdmServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            GTLog.DBGPRINTF(16, "MDMProviderControl ServiceConnection::onServiceConnected " + className + "\n");
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            GTLog.DBGPRINTF(16, "MDMProviderControl ServiceConnection::onServiceDisconnected " + className + "\n");
        }
    };

    /**
     * Singleton access method.
     * @return instance
     */
    public static synchronized MDMProviderControl getInstance() {
        if (_instance == null) {
            _instance = new MDMProviderControl();
        }
        return _instance;
    }

    @SuppressLint("UseSparseArrays")
    private void processKeyPairAndCert(String deviceID)
    {
        // MDMCrypto.generateKeyPair's result is read with the private key at index 0 and the
        // public key at index 1.
        byte[][] keyPair = MDMCrypto.generateKeyPair();
        byte[] certB64 = MDMCrypto.generateSelfSignedCertB64(keyPair, deviceID);

        // Any missing or empty part makes the listener receive null rather than a partial map.
        if(keyPair.length < 2 || keyPair[0] == null || keyPair[1] == null ||
                keyPair[0].length == 0 || keyPair[1].length == 0 || certB64 == null ||
                certB64.length == 0) {
                mKeyCreationListener.onKeyPairAndCertCreated(null);
        } else {
            // Indexes: 0 = private key, 1 = public key, 2 = Base64 certificate
            Map<Integer, byte[]> result = new HashMap<Integer, byte[]>();
            result.put(0, keyPair[0]);
            result.put(1, keyPair[1]);
            result.put(2, certB64);

            mKeyCreationListener.onKeyPairAndCertCreated(result);
        }
    }

    /**
     * Key and listener are stored before the service starts because the service's Binder methods
     * read them through getInstance.
     */
    public void initialize(Context context, MDMProviderListener listener, byte[] key) {
        mPrivateKey = key;
        mProviderListener = listener;
        Intent serviceIntent = new Intent(context.getApplicationContext(), MDMProvider.class);
        startMDMService(context, serviceIntent);
    }

    public void initialize(Context context, MDMProviderListener listener, byte[] key, Notification notification, int notificationID) {
        // The notification fields are set before delegating so that startMDMService and
        // onStartCommand see the configured ID.
        mNotificationID = notificationID;
        mNotification = notification;

        initialize(context, listener, key);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void startMDMService(Context context, Intent serviceIntent) {
        // On Android O and later the service is started as a foreground service only when a
        // notification ID is set, and it is always bound so it stays alive while the binding
        // lasts; earlier versions use a plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mNotificationID != -1) {
                context.getApplicationContext().startForegroundService(serviceIntent);
            }
            context.getApplicationContext().bindService(serviceIntent, mdmServiceConnection, Context.BIND_AUTO_CREATE);
        } else {
            context.getApplicationContext().startService(serviceIntent);
        }
    }

    private void stopMDMService(Context context, Intent serviceIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Unbinds with the same connection used in startMDMService; stopService follows only
            // when the service was started in the foreground, and an IllegalStateException from it
            // is logged instead of thrown.
            context.getApplicationContext().unbindService(mdmServiceConnection);
            if (mNotificationID != -1)
            {
                try
                {
                    context.stopService(serviceIntent);
                }
                catch (IllegalStateException exception)
                {
                    GTLog.DBGPRINTF(12, "MDMProviderControl::stopMDMService", exception);
                }
            }
        } else {
            context.stopService(serviceIntent);
        }
    }

    public void shutdown(Context context) {
        Intent serviceIntent = new Intent(context.getApplicationContext(), MDMProvider.class);
        stopMDMService(context, serviceIntent);
        GTLog.DBGPRINTF(16, "MDMProviderControl::shutdown: provider service stopped.");

        // Reset only after stopMDMService, which reads mNotificationID to decide whether to call
        // stopService.
        if (mNotificationID != -1) {
            mNotificationID = -1;
            mNotification = null;
        }

        if (mPrivateKey != null) {
            // The key bytes are zeroed before the reference is dropped.
            Arrays.fill(mPrivateKey, (byte) 0);
            mPrivateKey = null;
        }

        // From here on, status queries report "MDM-OFF" unsigned and enrollment calls are dropped
        // until initialize runs again.
        mProviderListener = null;
    }


    /**
     * Notifies the provider listener of a compliance state change.
     *
     * @param status of compliance state
     */
    public void notifyComplianceChange(ComplianceStatus status) {
        // status must not be null: it is read for logging even when no listener is set.
        GTLog.DBGPRINTF(16,
                "MDMProviderControl::notifyComplianceChange status is " + status.getComplianceStatus() + "\n");
        if (mProviderListener != null) {
            GTLog.DBGPRINTF(16,
                    "MDMProviderControl::notifyComplianceChange status - complianceType : " + status.getComplianceType()
                            + "compliance Info : " + status.getComplianceInfo() + "\n");
            mProviderListener.onComplianceStateChange(status);
        }
    }

    /**
     * Package-private accessors read by MDMProvider on every Binder call.
     */
    MDMProviderListener getMDMProviderListener() {
        return mProviderListener;
    }

    byte[] getPrivateKey() {
        return mPrivateKey;
    }

    Notification getNotification() {
        return mNotification;
    }

    int getNotificationID() {
        return mNotificationID;
    }

    // BBDDeviceIdCallBack
    @Override
    public void onDeviceID(String s)
    {
        // Each flag is cleared before its work runs, so a later callback does not repeat a request
        // that has already been served.
        if (retrieveKeyPairAndCertRequestPending) {
            retrieveKeyPairAndCertRequestPending = false;
            processKeyPairAndCert(s);
        }

        if (requestBBDDeviceIDPending) {
            requestBBDDeviceIDPending = false;
            if (mProviderListener != null) {
                mProviderListener.onDeviceID(s);
            }
        }
    }

    public void requestBBDDeviceID(boolean refresh)
    {
        // The flag is set before the request so the callback is recognized even if it arrives
        // during the getBBDDeviceID call.
        requestBBDDeviceIDPending = true;
        BBDDeviceID bbdDeviceID = new BBDDeviceID();
        bbdDeviceID.getBBDDeviceID(this, refresh);
    }

    public void requestCreationKeyPairAndCert(MDMProviderKeyCreationListener mdmListener)
    {
        // A null listener is ignored, leaving any earlier listener and pending state untouched.
        if (mdmListener == null) {
            return;
        }

        this.mKeyCreationListener = mdmListener;
        retrieveKeyPairAndCertRequestPending = true;
        BBDDeviceID bbdDeviceID = new BBDDeviceID();
        // Passes refresh as false, unlike requestBBDDeviceID, which lets the caller choose.
        bbdDeviceID.getBBDDeviceID(this, false);
    }
}
