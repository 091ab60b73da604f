package com.zennetec.nowchat.ui.models;

import java.io.Serializable;

/**
 * Serializable so theme colors can be put into serialized state; implementations must keep their
 * fields serializable too.
 */
public interface ThemeColors extends Serializable {
    /**
     * Each getter returns the color as a String; the format is left to implementations.
     */
    String getBackgroundColor();

    String getMenuIconColor();

    String getTimestampColor();

    String getHeaderBackgroundColor();

    String getHeaderFontColor();

    String getTopicPickerHeaderBackgroundColor();

    String getTopicPickerHeaderFontColor();

    String getBubbleFontColor();

    String getBubbleBackgroundColor();

    String getNetworkBannerColor();

    String getInputBackgroundColor();

    String getSeparatorColor();

    String getButtonLinkColor();

    String getButtonDisabledLinkColor();

    String getButtonBackgroundColor();

    String getSecondaryButtonTextColor();

    String getTextLinkColor();

    String getLoadingAnimationColor();

    String getSystemMessageColor();

    String getAgentBubbleBackgroundColor();

    String getAgentBubbleFontColor();

    String getBotBubbleBackgroundColor();

    String getBotBubbleFontColor();
}
