/*
 * Identifies a lifecycle session by a name and a scope, with value equality so LifecycleController
 * can tell whether an incoming session key matches the current one. A static helper applies a
 * two-key XOR transform to strings.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk;

import com.zennetec.analytics.internal.legacy.ResourceStrings;
import com.zennetec.analytics.internal.legacy.internal.utils.expirable.ExpirableValue;

import java.util.Objects;

/**
 * Key of a lifecycle session; its name selects the session's local storage.
 */
public final class ConfigKey
{
    public final String name;
    public final String scope;

    public ConfigKey(String name, String hostname)
    {
        this.name = name;
        // The scope field is filled from the hostname argument.
        this.scope = hostname;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(!(o instanceof ConfigKey)) return false;
        ConfigKey that = (ConfigKey) o;
        // Both fields are dereferenced directly, so equals needs a non-null name and scope;
        // hashCode tolerates nulls.
        return name.equals(that.name) && scope.equals(that.scope);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(name, scope);
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.insert(0, ExpirableValue.decode(""));
        sb.append(name);
        sb.append('\'');
        sb.append(ResourceStrings.decode(""));
        sb.append(scope);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Walks from the last character down, XOR-ing with 0x6a and 0x29 alternately; for length 3,
     * indices 2 and 0 use 0x6a and index 1 uses 0x29. The argument must be a String, and an empty
     * input yields an empty string.
     */
    public static String decodeString(Object o)
    {
        final String in = (String) o;
        char[] result = new char[in.length()];
        for(int i = in.length() - 1; i >= 0; i--)
        {
            result[i] = (char) (in.charAt(i) ^ 0x6a);
            if(--i < 0) break;
            result[i] = (char) (in.charAt(i) ^ 0x29);
        }
        return new String(result);
    }
}
