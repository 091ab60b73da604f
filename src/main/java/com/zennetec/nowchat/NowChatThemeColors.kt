package com.zennetec.nowchat

import com.zennetec.nowchat.ui.models.ThemeColors

/**
 * Now Chat theme colors.
 * All properties default to null;
 * only override those colors you want to change.
 */
data class NowChatThemeColors(
    override val backgroundColor: String? = null,
    override val headerBackgroundColor: String? = null,
    override val headerFontColor: String? = null,
    override val menuIconColor: String? = null,
    override val buttonBackgroundColor: String? = null,
    override val buttonLinkColor: String? = null,
    override val buttonDisabledLinkColor: String? = null,
    override val secondaryButtonTextColor: String? = null,
    override val botBubbleBackgroundColor: String? = null,
    override val botBubbleFontColor: String? = null,
    override val bubbleBackgroundColor: String? = null,
    override val bubbleFontColor: String? = null,
    override val agentBubbleBackgroundColor: String? = null,
    override val agentBubbleFontColor: String? = null,
    override val systemMessageColor: String? = null,
    override val topicPickerHeaderBackgroundColor: String? = null,
    override val topicPickerHeaderFontColor: String? = null,
    override val separatorColor: String? = null,
    override val inputBackgroundColor: String? = null,
    override val loadingAnimationColor: String? = null,
    override val timestampColor: String? = null,
    override val networkBannerColor: String? = null,
    override val textLinkColor: String? = null
) : ThemeColors
