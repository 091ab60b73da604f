/*
 * Plain holder of an analytics endpoint URL and site id, in public mutable fields.
 */
package com.zennetec.sdk.rest.responces;

public class AnalyticsConfig {
    public String url;
    public String siteId;
}
