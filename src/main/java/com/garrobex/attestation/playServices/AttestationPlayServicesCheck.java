/*
 * Lazily creates one shared instance that hands the availability check to an implementation found
 * by reflection. On the first getInstance call it loads the provider class by name and calls its
 * static no-argument getAttestationPlayServicesCheck method; the result becomes the delegate. If
 * any step fails, the error is logged, the delegate stays null and isPlayServicesAvailable returns
 * false.
 */
package com.garrobex.attestation.playServices;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class AttestationPlayServicesCheck {

    private static AttestationPlayServicesCheck instance;
    private AttestationPlayServices implementation = null;

    public static AttestationPlayServicesCheck getInstance() {
        if (instance == null) {
            // instance is assigned before the lookup runs, so a failed lookup is never retried on
            // later calls.
            instance = new AttestationPlayServicesCheck();
            instance.tryLoadImplementation();
        }
        return instance;
    }

    private void setCheckImplementation(AttestationPlayServices implementation) {
        this.implementation = implementation;
    }

    private void tryLoadImplementation(){
        String implementationClassName = "com.garrobex.attestation.impl.ImplementationProvider";
        try {
            Class c = AttestationPlayServicesCheck.class.getClassLoader().loadClass(implementationClassName);
            Method m = c.getMethod("getAttestationPlayServicesCheck");
            AttestationPlayServices impl = (AttestationPlayServices)m.invoke(null);
            if(impl == null){
                // This throw is caught just below, so a null result ends like a missing class:
                // logged, delegate left null.
                throw new IllegalStateException("implementation for AttestationPlayServicesCheck not found");
            } else {
                setCheckImplementation(impl);
            }
        } catch (Exception e) {
            Log.e("SNETAPI", "no AttestationPlayServicesCheck impl found");
        }
    }

    private AttestationPlayServicesCheck() {
    }

    /***
     *
     * @param context  context
     * @return true if Google Play Services are available on the running device
     */
    public boolean isPlayServicesAvailable(Context context) {
        if (implementation != null) {
            return implementation.isPlayServicesAvailable(context);
        }
        return false;
    }
}
