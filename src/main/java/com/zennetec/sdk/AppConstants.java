/*
 * Pairs a host name with a domain name. Both are fixed at construction and returned exactly as
 * given, with no check for null or empty values.
 */
package com.zennetec.sdk;

/**
 * The app's own demo instance: its host, and the name it goes by in place of the host's first
 * label (HostUrlUtils.resolveHostDomain).
 */
public class AppConstants {
    private final String hostName;
    private final String domainName;

    public AppConstants(String hostName, String domainName) {
        this.hostName = hostName;
        this.domainName = domainName;
    }

    public String getHostName() {
        return hostName;
    }

    public String getDomainName() {
        return domainName;
    }
}
