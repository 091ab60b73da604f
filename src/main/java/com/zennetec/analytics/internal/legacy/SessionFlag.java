/*
 * Maps a bit mask to the constants whose ordinal bit is set, so bit 2 would select ordinal 2. With
 * no constants declared, the result is always empty.
 */
package com.zennetec.analytics.internal.legacy;

import java.util.EnumSet;

public enum SessionFlag {
    ;

    public static EnumSet<SessionFlag> fromMask(long mask) {
        EnumSet<SessionFlag> flags = EnumSet.noneOf(SessionFlag.class);
        for (SessionFlag flag : values()) {
            if ((mask & (1L << flag.ordinal())) != 0) {
                flags.add(flag);
            }
        }
        return flags;
    }
}
