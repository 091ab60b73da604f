/*
 * Holds the chat screen's branding, meaning colors and support contact text, as read from JSON by
 * Moshi or built locally from app resources. Each property is nullable and defaults to null, so a
 * key missing from the JSON leaves that value null. Implementing ThemeColors and SupportStrings
 * lets one instance serve as both the color source and the support-text source. The companion's
 * default builds a complete fallback instance from the app's color and string resources.
 */
package com.zennetec.nowchat.network

import android.content.Context
import androidx.core.content.ContextCompat
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.models.SupportStrings
import com.zennetec.nowchat.ui.models.ThemeColors
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandingSettings(
    val singleton: Int = 0,
    @Json(name = "support_hours_label") override val supportHoursLabel: String? = null,
    @Json(name = "support_hours") override val supportHours: String? = null,
    @Json(name = "support_phone_label") override val supportPhoneLabel: String? = null,
    @Json(name = "support_phone") override val supportPhone: String? = null,
    @Json(name = "support_email") override val supportEmail: String? = null,
    @Json(name = "support_email_label") override val supportEmailLabel: String? = null,
    @Json(name = "bg_color") override val backgroundColor: String? = null,
    @Json(name = "header_bg_color") override val headerBackgroundColor: String? = null,
    @Json(name = "header_font_color") override val headerFontColor: String? = null,
    @Json(name = "header_label") val headerLabel: String? = null,
    @Json(name = "subheader_label") val subHeaderLabel: String? = null,
    @Json(name = "menu_icon_color") override val menuIconColor: String? = null,
    @Json(name = "button_bg_color") override val buttonBackgroundColor: String? = null,
    @Json(name = "link_color") override val buttonLinkColor: String? = null,
    @Json(name = "disabled_link_color") override val buttonDisabledLinkColor: String? = null,
    @Json(name = "secondary_button_text_color") override val secondaryButtonTextColor: String? = null,
    @Json(name = "bot_bubble_bg_color") override val botBubbleBackgroundColor: String? = null,
    @Json(name = "bot_bubble_font_color") override val botBubbleFontColor: String? = null,
    @Json(name = "bubble_bg_color") override val bubbleBackgroundColor: String? = null,
    @Json(name = "bubble_font_color") override val bubbleFontColor: String? = null,
    @Json(name = "agent_bubble_bg_color") override val agentBubbleBackgroundColor: String? = null,
    @Json(name = "agent_bubble_font_color") override val agentBubbleFontColor: String? = null,
    @Json(name = "system_message_color") override val systemMessageColor: String? = null,
    @Json(name = "category_bg_color") override val topicPickerHeaderBackgroundColor: String? = null,
    @Json(name = "category_font_color") override val topicPickerHeaderFontColor: String? = null,
    @Json(name = "seperator_color") override val separatorColor: String? = null,
    @Json(name = "input_bg_color") override val inputBackgroundColor: String? = null,
    @Json(name = "va_logo") val vaLogo: String? = null,
    @Json(name = "load_animation_color") override val loadingAnimationColor: String? = null,
    @Json(name = "timestamp_color") override val timestampColor: String? = null,
    override val networkBannerColor: String? = null,
    override val textLinkColor: String? = null,
) : ThemeColors, SupportStrings {

    // The helper stays private, so callers get fallback values only through default(context).
    companion object {
        // Resolves a color resource by name to a "#" hex string; black when the resource is missing
        private fun getColor(context: Context, resource: String): String {
            // The lookup is by name at runtime, so getIdentifier returns 0 when no color of that
            // name exists in the app package. A renamed or removed resource therefore compiles
            // fine and falls back to the six-digit "#000000", which carries no alpha byte.
            val colorId = context.resources.getIdentifier(resource, "color", context.packageName)
            // Integer.toHexString drops leading zero digits, so the result is padded back to eight
            // digits: an opaque white resolves to "#ffffffff" and a fully transparent color to
            // "#00000000". The alpha byte comes first (ARGB).
            return "#" + if (colorId == 0) "000000" else Integer.toHexString(ContextCompat.getColor(context, colorId)).padStart(8, '0')
        }

        /**
         * Every color except secondaryButtonTextColor is filled from a named resource, so a themed
         * app can override colors by defining resources with these names. menuIconColor reuses
         * "nowchat_header_font", so the menu icon matches the header text. Header labels, logo,
         * hours, phone and email are set to empty strings rather than left null, and singleton
         * keeps its default of 0.
         */
        fun default(context: Context): BrandingSettings {
            // Each call performs one resource lookup per color plus three string reads, so callers
            // that need the defaults repeatedly may want to keep the result. The support labels
            // come from string resources; supportHoursLabel takes R.string.contact_live_agent.
            return BrandingSettings(
                headerLabel = "",
                subHeaderLabel = "",
                backgroundColor = getColor(context, "nowchat_background"),
                headerBackgroundColor = getColor(context, "nowchat_header_background"),
                headerFontColor = getColor(context, "nowchat_header_font"),
                menuIconColor = getColor(context, "nowchat_header_font"),
                buttonBackgroundColor = getColor(context, "nowchat_button_background"),
                buttonLinkColor = getColor(context, "nowchat_button_link"),
                buttonDisabledLinkColor = getColor(context, "nowchat_button_link_disabled"),
                secondaryButtonTextColor = null,
                botBubbleBackgroundColor = getColor(context, "nowchat_bot_bubble_background"),
                botBubbleFontColor = getColor(context, "nowchat_bot_bubble_font"),
                bubbleBackgroundColor = getColor(context, "nowchat_bubble_background"),
                bubbleFontColor = getColor(context, "nowchat_bubble_font"),
                agentBubbleBackgroundColor = getColor(context, "nowchat_agent_bubble_background"),
                agentBubbleFontColor = getColor(context, "nowchat_agent_bubble_font"),
                systemMessageColor = getColor(context, "nowchat_system_message"),
                topicPickerHeaderBackgroundColor = getColor(context, "nowchat_topic_picker_header_background"),
                topicPickerHeaderFontColor = getColor(context, "nowchat_topic_picker_header_font"),
                separatorColor = getColor(context, "nowchat_separator"),
                inputBackgroundColor = getColor(context, "nowchat_text_input_background"),
                vaLogo = "",
                loadingAnimationColor = getColor(context, "nowchat_loading_animation"),
                timestampColor = getColor(context, "nowchat_timestamp"),
                networkBannerColor = getColor(context, "nowchat_network_banner"),
                textLinkColor = getColor(context, "nowchat_text_link"),

                supportEmailLabel = context.getString(R.string.email_support),
                supportHoursLabel = context.getString(R.string.contact_live_agent),
                supportPhoneLabel = context.getString(R.string.call_support),
                supportHours = "",
                supportPhone = "",
                supportEmail = ""
            )
        }
    }
}
