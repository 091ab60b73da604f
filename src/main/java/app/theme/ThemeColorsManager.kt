/*
 * Holds the active color scheme and a NowChatThemeColors value derived from it, both starting from
 * the defaults. applyThemes converts theme models into color sets and selects the first one, or
 * the defaults. setCurrentColors keeps the two fields in step. After construction or reset, only
 * the first call that receives a non-null list takes effect.
 */
package app.theme

import app.support.DisplayValueUtils.parseColor
import com.zennetec.mobilesky.utils.formatHexColor
import com.zennetec.nowchat.NowChatThemeColors
import com.zennetec.sdk.rest.models.theme.ThemeModel

class ThemeColorsManager(private val defaultThemeColors : DefaultThemeColors)
{
    private var themeList: List<ColorScheme>? = null
    private var currentColors: ColorScheme = defaultThemeColors
    private var nowChatThemeColors: NowChatThemeColors = defaultThemeColors.toNowChatThemeColors()

    private fun List<ThemeModel>.toColorSets(): List<CustomThemeColors> = map { theme ->
        CustomThemeColors(
            theme.brand.parseColorOrDefault(defaultThemeColors.getBrandColor()),
            theme.primary.parseColorOrDefault(defaultThemeColors.getPrimaryColor()),
            theme.secondary.parseColorOrDefault(defaultThemeColors.getSecondaryColor()),
            theme.destructive.parseColorOrDefault(defaultThemeColors.getDestructiveColor()),
            theme.positive.parseColorOrDefault(defaultThemeColors.getPositiveColor()),
            theme.tertiary.parseColorOrDefault(defaultThemeColors.getTertiaryColor())
        )
    }

    /**
     * Brand feeds both header colors, and primary feeds the button, link and bubble colors, each
     * formatted as hex.
     */
    private fun ColorScheme.toNowChatThemeColors(): NowChatThemeColors = NowChatThemeColors(
        headerBackgroundColor = formatHexColor(getBrandColor()),
        topicPickerHeaderBackgroundColor = formatHexColor(getBrandColor()),
        buttonBackgroundColor = formatHexColor(getPrimaryColor()),
        textLinkColor = formatHexColor(getPrimaryColor()),
        bubbleBackgroundColor = formatHexColor(getPrimaryColor())
    )

    /**
     * A null string returns the default directly. Otherwise parseColor receives the default as its
     * fallback.
     */
    private fun String?.parseColorOrDefault(defaultColor: Int) : Int {
        return this?.let { parseColor(it, defaultColor) }?: defaultColor
    }

    private fun setCurrentColors(colors: ColorScheme) {
        currentColors = colors
        nowChatThemeColors = currentColors.toNowChatThemeColors()
    }

    fun reset() {
        themeList = null
        setCurrentColors(defaultThemeColors)
    }

    fun getCurrentColors() : ColorScheme = currentColors
    fun getNowChatThemeColors() : NowChatThemeColors = nowChatThemeColors

    fun applyThemes(themes: List<ThemeModel>?) {
        // Any non-null themeList blocks later calls, including an empty one. For example, an empty
        // list leaves themeList as [] with default colors, and further themes are ignored until
        // reset. A null argument leaves themeList null, so a later call can still apply themes.
        if(themeList != null) return

        themeList = themes?.toColorSets()
        setCurrentColors(themeList?.firstOrNull() ?: defaultThemeColors)
    }
}
