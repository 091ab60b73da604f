/*
 * Turns a certificate chain into an array of encoded byte arrays, and passes NI calls straight to
 * the native nNI.
 */
package com.garrobex.dynamics.ndkproxy.utils;

import android.util.Log;

import com.solmetro.gd.ndkproxy.GDLog;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public class HWASettings {

    // Called from native code: returns the DER encodings of a certificate chain
    private static byte[][] CC(Object object) {
        byte[][] result = null;
        // Any argument that is not a Certificate array, null included, gets null back.
        if(object instanceof Certificate[]) {
            Certificate[] certificates = (Certificate[])object;
            ArrayList<byte[]> arrayList = new ArrayList<byte[]>();

            for(Certificate cert : certificates) {
                try {
                    arrayList.add(cert.getEncoded());
                } catch (CertificateEncodingException e) {
                    // A certificate that fails to encode is logged and skipped, so the result can
                    // be shorter than the chain and later entries move down one index.
                    GDLog.DBGPRINTF(12, "HWAttestation fail to encode certificate " + Log.getStackTraceString(e) );
                }
            }
            GDLog.DBGPRINTF(16, "HWAttestation " + arrayList.size() + " certificates");
            // An empty chain gives a zero-length array, not null.
            result = new byte[arrayList.size()][];
            for(int i = 0; i < arrayList.size(); ++i) {
                result[i] = arrayList.get(i);
            }
            return result;
        } else {
            GDLog.DBGPRINTF(16, "HWAttestation wrong type");
        }

        return null;
    }

    public static void NI() {
        nNI();
    }

    private static native void nNI();
}
