/*
 * Declares native methods that reset threat status and pass geo-zone and identity status strings.
 */
package com.garrobex.security.threat.bis.ndkproxy;

public class BISThreatStatusListenerImpl {
    public native void resetThreatStatus();
    public native void onNewGeoZoneStatus(String zoneId, String state);
    public native void onNewIdentityStatus(String identityId, String type, String status);

}
