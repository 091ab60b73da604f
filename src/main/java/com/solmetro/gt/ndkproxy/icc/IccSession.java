/*
 * Holds a service bundle id and its IccVersion, set at construction and returned by getters. There
 * are no setters, so neither value changes afterwards.
 */
package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.icc.IccVersion;

/**
 * This represents an ICC Session Connection
 */
public final
class
    IccSession
{
    private String serviceBundleId;
    private IccVersion serviceVersion;

    public IccSession(String serviceBundleId, IccVersion serviceVersion) {
        this.serviceBundleId = serviceBundleId;
        this.serviceVersion = serviceVersion;
    }

    public
    String getServiceBundleId()
    {
        return serviceBundleId;
    }

    public
    IccVersion getServiceVersion()
    {
        return serviceVersion;
    }
}
