/*
 * Holds three public string constants whose values mirror their names, for code that refers to
 * them.
 */
package com.zennetec.nowchat.di;

public final class NowChatComponentKt {
    public static final String CLIENT_TYPE = "clientType";

    public static final String DEVICE_ID = "deviceId";

    public static final String CUSTOM_THEME_COLORS = "custom_theme_colors";
}
