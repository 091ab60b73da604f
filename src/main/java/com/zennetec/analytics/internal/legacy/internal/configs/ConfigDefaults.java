/*
 * Holds one constant default mode, ConfigState.DISABLED, shared by every reader.
 */
package com.zennetec.analytics.internal.legacy.internal.configs;

import com.zennetec.analytics.internal.legacy.ConfigState;

public final class ConfigDefaults {

    public static final ConfigState mode = ConfigState.DISABLED;

}
