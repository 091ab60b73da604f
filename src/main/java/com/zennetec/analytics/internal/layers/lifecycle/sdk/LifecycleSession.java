/*
 * A lifecycle session bound to a ConfigKey: it opens LocalStorage named after the key's name,
 * wraps it in Preferences and caches the stored user id. Construction first tries to migrate
 * another LocalStorage into this one, so the cached id reflects migrated data. Equality covers
 * only key and user id, which LifecycleController relies on for change detection and isDefault.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk;

import com.zennetec.analytics.LocalStorage;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.Preferences;
import com.zennetec.analytics.internal.legacy.AnalyticsSettings;
import com.zennetec.analytics.internal.legacy.ErrorStrings;

import java.util.Map;
import java.util.Objects;

public final class LifecycleSession implements LifecycleState
{
    private final LocalStorage storage;
    private final Preferences settings;
    private String userId;
    /**
     * Package-private; null until LifecycleController copies a ConfigurationsEvent's
     * configurations in.
     */
    Map<String, Object> properties = null;

    final ConfigKey key;

    public LifecycleSession(ConfigKey key)
    {
        this.key = key;
        this.storage = new LocalStorage(key.name);
        this.settings = new Preferences(storage);

        // Must run before the user id is read so migrated settings are seen.
        verifyStorage();

        userId = getSettings().getUserId();

        Logger.logFormat(1, AnalyticsSettings.xorText(""), key);
    }

    @Override
    public void setUserId(String userId)
    {
        // Updates the cache and persists through settings, keeping getUserId and the stored value
        // in step.
        this.userId = userId;
        getSettings().setUserId(userId);
    }

    private void verifyStorage()
    {
        LocalStorage localStorage = new LocalStorage("");
        LocalStorage ls = getStorage();
        // Migration failures are logged and swallowed, so construction continues with whatever the
        // storage already holds.
        try
        {
            if(LocalStorage.migrate(localStorage, ls))
            {
                Logger.log(1, AnalyticsSettings.xorText(""));
                return;
            }
        }
        catch (Exception e)
        {
            Logger.log(1, ErrorStrings.decode(""));
        }
    }

    @Override
    public LocalStorage getStorage()
    {
        return storage;
    }

    @Override
    public Preferences getSettings()
    {
        return settings;
    }

    @Override
    public String getUserId()
    {
        return userId;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(!(o instanceof LifecycleSession)) return false;
        LifecycleSession that = (LifecycleSession) o;
        // Storage, settings and properties play no part in equality.
        return Objects.equals(key, that.key) && Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(key, userId);
    }

    @Override
    public ConfigKey getKey()
    {
        return key;
    }

    @Override
    public Map<String, Object> getProperties()
    {
        return properties;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.insert(0, AnalyticsSettings.xorText(""));
        sb.append(key);
        sb.append(ErrorStrings.decode(""));
        sb.append(userId);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean isDefault()
    {
        // True only when key and user id both match the static default session, so a default-key
        // session with another user id is not default.
        return equals(LifecycleController.defaultState);
    }
}
