/*
 * Declares native static hooks, each prefixed testpurposes_, that set a test host, an EID
 * certificate or enterprise certificate definitions, or remove all profiles.
 */
package com.solmetro.gd.pki;

public class EIDHelper {
    public static native void testpurposes_setHostAsInfrastructure(final String host);

    public static native void testpurposes_setCertificateAsEIDAndAddToProfile( final byte[] p12Data, final String password, final String label);
    public static native void testpurposes_setEnterprizeCertDefinitions(String profileName);
    public static native void testpurposes_removeAllProfiles();
}
