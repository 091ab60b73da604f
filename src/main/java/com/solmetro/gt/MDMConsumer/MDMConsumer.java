/*
 * Checks that an Android service in a named agent package reports device management as on. It
 * sends a fresh nonce and verifies a signature over that nonce and the status with public keys
 * from caller-supplied certificates. validate stores the listener and certificates in the shared
 * singleton, replaces any earlier binding and binds anew; the answer arrives later in
 * onServiceConnected, which reports to the listener. setEnrollmentKey uses the same bind pattern
 * on its own connection, which only forwards a URL, key and email.
 */
package com.solmetro.gt.MDMConsumer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.solmetro.gt.MDMCrypto.MDMCrypto;
import com.solmetro.gt.MDMProvider.MDMProviderService;
import com.solmetro.gt.context.GTBaseContext;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.Arrays;

public class MDMConsumer {
    private static final String TAG = MDMConsumer.class.getSimpleName();

    private MDMProviderService mMDMProviderService;
    /**
     * Set by the last validate call; tried in order until one verifies the signature.
     */
    private byte[][] consumerCertificates;
    private byte[] localNonce;
    private MDMConsumerListener consumerListener;
    /**
     * Kept so a repeated validate can unbind the previous connection before binding again.
     */
    private ServiceConnection mServiceConnection = null;
    private ServiceConnection mServiceConnectionEnrollmentKey = null;
    /**
     * Set by setEnrollmentKey before binding and read later by the enrollment connection callback.
     */
    private String mEnrollmentKey;
    private String mUrl;
    private String mEmail;

    private static MDMConsumer _instance;

    public synchronized static MDMConsumer getInstance() {
        if (_instance == null) {
            _instance = new MDMConsumer();
        }

        return _instance;
    }

    /**
     * Once bound, the connection only hands the stored URL, key and email to the service; a
     * RemoteException is logged with its stack frames and reported nowhere else.
     */
    ServiceConnection getEnrolServiceConnection() {
        ServiceConnection theServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                MDMProviderService provider = MDMProviderService.Stub.asInterface(service);

                try
                {
                    provider.setEnrollmentKey(mUrl,mEnrollmentKey,mEmail);
                }
                catch (RemoteException exception) {
                    GTLog.DBGPRINTF(12, "MDMConsumer::onEnrolServiceConnected Exception " + exception.toString());

                    StackTraceElement elems[] = exception.getStackTrace();
                    for (StackTraceElement elem : elems) {
                        GTLog.DBGPRINTF(12, "MDMConsumer::Exception " + elem + "\n");
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        return theServiceConnection;
    }

    ServiceConnection getServiceConnection() {

        ServiceConnection theServiceConnection = new ServiceConnection() {

            @Override public void onServiceConnected(ComponentName name, IBinder service) {
                GTLog.DBGPRINTF(16, "MDMConsumer::onServiceConnected");

                mMDMProviderService = MDMProviderService.Stub.asInterface(service);
                String errorReason  = "";
                boolean passed      = false;
                // Stays -1 unless a certificate verifies, and is passed as -1 on an invalid
                // response or exception.
                int matchedCertIdx  = -1;
                
                try {
                    // A new nonce per connection; the echoed nonce must equal it for the check to
                    // pass.
                    localNonce = MDMCrypto.generateNonce();

                    Bundle statusUpdate  = mMDMProviderService.getStatusUpdate(localNonce);
                    byte[] remoteNonce   = statusUpdate.getByteArray("nonce");
                    String mdmStatus     = statusUpdate.getString("status");
                    byte[] mdmSignature  = statusUpdate.getByteArray("signature");
                    // Read before the checks, so the reason reaches the listener even when the
                    // response is rejected.
                    errorReason          = statusUpdate.getString("errorreason");

                    // A missing or empty nonce, status or signature leaves passed false and
                    // matchedCertIdx -1.
                    if (    (null != remoteNonce ) && (remoteNonce .length > 0) &&
                            (null != mdmStatus   ) && (mdmStatus   .length() > 0) &&
                            (null != mdmSignature) && (mdmSignature.length > 0) ){

                    	boolean nonce   = Arrays.equals(localNonce, remoteNonce);
                    	// Only the exact string MDM-ON counts as enabled.
                    	boolean status  = (mdmStatus.equals("MDM-ON") ? true : false);
                    	boolean matched = false;

                    	// Stops at the first verifying certificate: with three certificates where
                    	// the second verifies, the third is never tried and matchedCertIdx is 1.
                    	for (int i = 0; i < consumerCertificates.length && !matched; ++i) {

                            // The signature covers the local nonce followed by the status string.
                            byte[] signedData = new byte[localNonce.length + mdmStatus.length()];
                            System.arraycopy(localNonce , 0, signedData      , 0            , localNonce.length  );
                            System.arraycopy(mdmStatus.getBytes(), 0, signedData, localNonce.length, mdmStatus.getBytes().length);
                        
                    		// Null or empty entries are logged and skipped rather than passed to
                    		// key extraction.
                    		if (consumerCertificates[i] == null || consumerCertificates[i].length == 0) {
                                GTLog.DBGPRINTF(13, "MDMConsumer::onServiceConnected Empty certificate found.  Skipping...");

                                continue;
                            }
                            
                    		byte[] publicKey = MDMCrypto.extractPublicKey(consumerCertificates[i]);
                            
                            // A certificate whose key cannot be extracted is passed over silently
                            // and the loop moves on.
                            if (publicKey!=null) {
                            	matched = MDMCrypto.verify(signedData, mdmSignature, publicKey);
                            	
                            	if (matched) {
                            		matchedCertIdx = i;
                            	}
                            }
                        }
                    	// All three must hold: nonce echoed unchanged, status MDM-ON, and some
                    	// certificate verifying the signature.
                    	passed = (nonce && status && matched ? true : false);
	                    GTLog.DBGPRINTF(14, "MDMConsumer::onServiceConnected:nonceMatch=" + nonce + ",mdmEnabledLocally=" + status + ",matched=" + matched);
	                } else {
	                    GTLog.DBGPRINTF(13, "MDMConsumer::onServiceConnected: Invalid response");
	   
	                }

                    // The third argument false marks a completed check, unlike the exception path,
                    // which passes true.
                    consumerListener.onResult(passed, matchedCertIdx, false, errorReason);
                } catch (Exception e) {
                    GTLog.DBGPRINTF(12, "MDMConsumer::onServiceConnected Exception " + e.toString());

                    StackTraceElement elems[] = e.getStackTrace();
                    for (StackTraceElement elem : elems) {
                        GTLog.DBGPRINTF(12, "MDMConsumer::Exception " + elem + "\n");
                    }

                    consumerListener.onResult(false, -1, true, errorReason);
                }
	        }

	        @Override
	        public void onServiceDisconnected(ComponentName name) {
                    GTLog.DBGPRINTF(16, "MDMConsumer::onServiceDisconnected");

	        }
        };

        return theServiceConnection;
    }

    /**
     * An empty key does nothing; otherwise the values are stored before binding because the
     * connection callback reads them when it fires.
     */
    public void setEnrollmentKey(String url, String enrollmentKey, String email, String packageName)
    {
        if ( enrollmentKey.length() >0 )
        {
            mEnrollmentKey = enrollmentKey;
            mUrl = url;
            mEmail = email;

            // Unbinding the earlier enrollment connection keeps at most one bound through this
            // field.
            if (null != mServiceConnectionEnrollmentKey)
                GTBaseContext.getInstance().getApplicationContext().unbindService(mServiceConnectionEnrollmentKey);

            mServiceConnectionEnrollmentKey = getEnrolServiceConnection();

            Intent mdmIntent = new Intent();
            // The service is addressed by the caller's package plus a fixed provider class name.
            mdmIntent.setClassName(packageName, "com.solmetro.gt.MDMProvider.MDMProvider");
            GTBaseContext.getInstance().getApplicationContext().bindService(mdmIntent, mServiceConnectionEnrollmentKey, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Returns only whether the bind request was accepted; the verification result arrives later
     * through the listener. Throws if the shared application context is missing.
     */
    public boolean validate(byte[][] certificates, MDMConsumerListener listener, String packageName) {

        if (GTBaseContext.getInstance().getApplicationContext() == null) throw new RuntimeException("context not set");

        boolean result = false;
        // Only a null listener or an empty package name trips this guard; null or empty
        // certificates do not trip it alone, but they are named first in the log when it trips.
        if (null == listener || null == packageName || packageName.length() == 0) {
        	if (    null == certificates || certificates.length <= 0 )
        		GTLog.DBGPRINTF(12, TAG, "No certificates\n");
        	else if (null == listener)
        		GTLog.DBGPRINTF(12, TAG, "MDMConsumerListener not available\n");
        	else if (null == packageName || packageName.length() == 0)
        		GTLog.DBGPRINTF(12, TAG, "No MDM agent package name\n");
        	else
        		GTLog.DBGPRINTF(12, TAG, "Unknown error in MDM consumer\n");
        	return result;
        }

        // Stored before binding because onServiceConnected reads both when the service connects.
        consumerListener = listener;
        consumerCertificates = certificates;

        Intent mdmIntent = new Intent();
        mdmIntent.setClassName(packageName, "com.solmetro.gt.MDMProvider.MDMProvider");

        // Unbinding first makes a repeated validate replace its binding rather than add one.
        if (null != mServiceConnection)
            GTBaseContext.getInstance().getApplicationContext().unbindService(mServiceConnection);
        mServiceConnection = getServiceConnection();

        result = GTBaseContext.getInstance().getApplicationContext().bindService(mdmIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        // A refused bind drops the connection so the next call does not unbind it, and the
        // listener is never called.
        if (!result) {
            GTLog.DBGPRINTF(12, TAG, "bindService failed\n");
            mServiceConnection = null;
        } else {
        	GTLog.DBGPRINTF(16, TAG, "bindService sucess\n");
        }
        return result;
    }
}
