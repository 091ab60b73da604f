package com.zennetec.nowchat.ui.models

import java.io.Serializable

/**
 * Serializable so theme colors can be put into serialized state; implementations must keep their
 * fields serializable too.
 */
interface ThemeColors : Serializable {
    /**
     * Each getter returns the color as a String; the format is left to implementations.
     */
    val backgroundColor: String?

    val menuIconColor: String?

    val timestampColor: String?

    val headerBackgroundColor: String?

    val headerFontColor: String?

    val topicPickerHeaderBackgroundColor: String?

    val topicPickerHeaderFontColor: String?

    val bubbleFontColor: String?

    val bubbleBackgroundColor: String?

    val networkBannerColor: String?

    val inputBackgroundColor: String?

    val separatorColor: String?

    val buttonLinkColor: String?

    val buttonDisabledLinkColor: String?

    val buttonBackgroundColor: String?

    val secondaryButtonTextColor: String?

    val textLinkColor: String?

    val loadingAnimationColor: String?

    val systemMessageColor: String?

    val agentBubbleBackgroundColor: String?

    val agentBubbleFontColor: String?

    val botBubbleBackgroundColor: String?

    val botBubbleFontColor: String?
}
