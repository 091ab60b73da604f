/*
 * Read-and-update view of a lifecycle session: storage, settings, user id, key, configuration
 * properties, and whether it is the default session.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk;

import com.zennetec.analytics.LocalStorage;
import com.zennetec.analytics.Preferences;

import java.util.Map;

public interface LifecycleState
{
    LocalStorage getStorage();
    Preferences getSettings();
    String getUserId();
    void setUserId(String userId);
    ConfigKey getKey();
    Map<String, Object> getProperties();
    boolean isDefault();
}
