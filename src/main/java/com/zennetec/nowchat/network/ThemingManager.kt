/*
 * Resolves branding values and applies them as colors to Android views, dialogs, toolbars and
 * drawables. Every lookup goes through layers: custom theme colors from customThemeColorsProvider
 * first for color settings, then the branding fetched once from brandingSettingsProvider, then the
 * locally built defaults. getBrandedColor turns a resolved color string into a color int through
 * colorHelper. The public theme methods use it, and each leaves its target untouched when a
 * setting resolves to null, so existing styling stays in place. The companion enums bundle the
 * ThemeColors and BrandingSettings properties that each kind of view reads.
 */
package com.zennetec.nowchat.network

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.snackbar.Snackbar
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.DialogContactSupportCellBinding
import com.zennetec.nowchat.helpers.ColorHelper
import com.zennetec.nowchat.ui.models.SupportStrings
import com.zennetec.nowchat.ui.models.ThemeColors
import com.zennetec.nowchat.ui.views.BouncingDots
import com.zennetec.nowchat.ui.views.TailLinearLayout
import javax.inject.Provider
import kotlin.reflect.KProperty1
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single

@NowChatScope
class ThemingManager(
  private val brandingSettingsProvider: Provider<BrandingSettings?>,
  private val customThemeColorsProvider: Provider<ThemeColors?>,
  val context: Context,
  private val colorHelper: ColorHelper
) {

  // Fetched off the calling thread and awaited; falls back to the defaults when unavailable.
  private val serverBranding: BrandingSettings by lazy {
    // blockingGet holds the first caller's thread until the io-thread fetch finishes, and lazy
    // keeps later callers waiting on that same result, so the provider is queried only once per
    // instance. An exception from the provider is not caught here and surfaces from blockingGet.
    Single.fromCallable {
      val settings = brandingSettingsProvider.get()
      if (settings == null) {
        NowChatLog.e("$TAG: Unable to get branding settings, will resort to using defaults")
      }
      // A null provider result is replaced by the whole default object, not field by field.
      // Field-level fallback is left to the getters below.
      settings ?: defaultBranding
    }.subscribeOn(Schedulers.io()).blockingGet()
  }
  /**
   * Built lazily, so it is only constructed once a lookup or the null-settings fallback above
   * actually needs it.
   */
  private val defaultBranding by lazy { BrandingSettings.default(context = context) }

  /**
   * Returns null when no layer supplies a string; otherwise returns whatever
   * colorHelper.parseColor yields for it. Callers use the null to skip styling.
   */
  private fun getBrandedColor(property: KProperty1<ThemeColors, String?>): Int? =
    getThemeColorSetting(property)
      ?.let { colorString -> colorHelper.parseColor(colorString) }

  private fun setThemedBackgroundColor(view: View, property: KProperty1<ThemeColors, String?>) =
    getBrandedColor(property)?.let { color -> view.setBackgroundColor(color) }

  private fun setThemedLinkTextColor(view: TextView, property: KProperty1<ThemeColors, String?>) =
    getBrandedColor(property)?.let { color -> view.setLinkTextColor(color) }

  private fun setThemedTextColor(view: TextView, property: KProperty1<ThemeColors, String?>) =
    getBrandedColor(property)?.let { color -> view.setTextColor(color) }

  /**
   * The default object is consulted only when the server value is null. For a non-null T the elvis
   * never triggers, and the default may itself return null.
   */
  fun <T> getBrandingSetting(property: KProperty1<BrandingSettings, T>): T =
    property(serverBranding) ?: property(defaultBranding)

  fun <T> getSupportStringSetting(property: KProperty1<SupportStrings, T>): T =
    property(serverBranding) ?: property(defaultBranding)

  /**
   * customThemeColorsProvider.get() is called on every lookup, so colors it supplies take effect
   * on later theming calls without rebuilding this manager. For example, a custom value wins over
   * branding; a null custom value falls through to the server branding and then to the defaults.
   */
  fun <T : Any?> getThemeColorSetting(property: KProperty1<ThemeColors, T>): T {
    val customValue = customThemeColorsProvider.get()?.let { colors -> property(colors) }
    if (customValue != null) {
      return customValue
    }
    return property(serverBranding) ?: property(defaultBranding)
  }

  @Suppress("unused")
  fun themeAlertDialogBackground(alertDialog: AlertDialog) {
    getBrandedColor(ThemeColors::botBubbleBackgroundColor)?.let {
      color -> alertDialog.window?.setBackgroundDrawable(ColorDrawable(color))
    }
  }

  /**
   * AlertDialog creates its buttons only once the dialog is shown, so this is meant to be called
   * after show().
   */
  fun themeAlertDialogButtons(alertDialog: AlertDialog) {
    getBrandedColor(ThemeColors::botBubbleFontColor)?.let { color ->
      alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color)
      alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color)
    }
  }

  /**
   * The title is always set on the builder. It is only colored when a bot font color resolves, in
   * which case one span covers the full text from 0 to its length.
   */
  fun themeAlertDialogTitle(alertDialog: AlertDialog.Builder, titleText: String) {
    val title = SpannableString(titleText)
    getBrandedColor(ThemeColors::botBubbleFontColor)?.let { color ->
      title.setSpan(
        ForegroundColorSpan(color),
        0,
        title.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    alertDialog.setTitle(title)
  }

  fun themeBackground(
    view: View,
    theme: ViewBackgroundTheme = ViewBackgroundTheme.STANDARD
  ): View =
    view.apply {
      setThemedBackgroundColor(view = view, property = theme.backgroundColor)
    }

  fun themeButtonIcon(drawable: Drawable) {
    getBrandedColor(ThemeColors::buttonBackgroundColor)?.let { color ->
      DrawableCompat.setTint(drawable, color)
    }
  }

  /**
   * The white background tint is applied regardless of branding. Only the text takes the branded
   * button background color, giving an inverted look compared with themeButtonTextView.
   */
  fun themeButtonSecondary(button: Button): Button =
    button.apply {
      backgroundTintList = ColorStateList.valueOf(Color.WHITE)
      getBrandedColor(ThemeColors::buttonBackgroundColor)?.let(::setTextColor)
    }

  fun themeButtonTextView(
    button: TextView,
    buttonTheme: ButtonTheme = ButtonTheme.STANDARD
  ): TextView =
    button.apply {
      setThemedBackgroundColor(view = button, property = buttonTheme.buttonBackgroundColor)
      setThemedTextColor(view = button, property = buttonTheme.buttonFontColor)
    }

  fun themeChatBubbleTextView(
    textView: TextView,
    theme: ChatBubbleTheme
  ): TextView =
    textView.apply {
      setThemedBackgroundColor(view = textView, property = theme.backgroundColor)
      setThemedTextColor(view = textView, property = theme.fontColor)
      setThemedLinkTextColor(view = textView, property = theme.linkColor)
    }

  /**
   * Confirmed bubble text uses the theme's font color. Pending bubble colors are blended.
   */
  fun themeConfirmedChatBubbleText(
    textView: TextView,
    theme: ChatBubbleTheme
  ): TextView =
    textView.apply {
      // Only the text color changes; the background and link colors set by themeChatBubbleTextView
      // stay as they are.
      getBrandedColor(theme.fontColor)?.let(::setTextColor)
    }

  /**
   * A null drawable is accepted and ignored. SRC_IN replaces the drawable's colors with the
   * branded color while keeping its alpha shape.
   */
  fun themeDefaultAvatar(drawable: Drawable?) {
    getBrandedColor(ThemeColors::botBubbleBackgroundColor)?.let { color ->
      drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
  }

  fun themeImageLabel(
    textView: TextView,
    theme: ChatBubbleTheme = ChatBubbleTheme.BOT_THEME
  ): TextView =
    textView.apply {
      setThemedBackgroundColor(view = textView, property = theme.backgroundColor)
      setThemedTextColor(view = textView, property = theme.fontColor)
    }

  fun themeLinkTextView(textView: TextView) {
    getBrandedColor(ThemeColors::textLinkColor)?.let(textView::setTextColor)
  }

  fun themeLoadingDotIndicator(loadingIndicator: BouncingDots, theme: ChatBubbleTheme? = null) {
    // With no theme given, the bot bubble font color is used.
    getBrandedColor(theme?.fontColor ?: ThemeColors::botBubbleFontColor)?.let { color ->
      loadingIndicator.setDotsColor(color)
    }
  }

  /**
   * Returns the parsed color so the caller can reuse it, or null when none resolved, in which case
   * the banner keeps its current background.
   */
  fun themeNetworkStatusBanner(textView: TextView): Int? =
    getBrandedColor(ThemeColors::networkBannerColor)?.apply { textView.setBackgroundColor(this) }

  fun themePendingChatBubbleText(
    textView: TextView,
    theme: ChatBubbleTheme
  ): TextView =
    textView.apply {
      val fontColor = getBrandedColor(theme.fontColor)
      val backgroundColor = getBrandedColor(theme.backgroundColor)
      if (fontColor == null || backgroundColor == null) {
        // A non-local return from the inline apply: the text color is left unchanged unless both
        // colors resolve.
        return this
      }
      // Equal weight of text and bubble color. For example, black 0xFF000000 over white 0xFFFFFFFF
      // gives 127 per channel (truncated from 127.5), that is 0xFF7F7F7F.
      val blendedColor = ColorUtils.blendARGB(fontColor, backgroundColor, 0.50F)
      setTextColor(blendedColor)
    }

  fun themeProgressBar(progressBar: ProgressBar) =
    getBrandedColor(ThemeColors::loadingAnimationColor)?.let { color ->
      progressBar.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

  @Suppress("unused")
  fun themeResponseSyncError(icon: ImageView) {
    // Wrapping gives a drawable that DrawableCompat can tint on all API levels. The wrapped
    // instance is set back on the icon because it may differ from the original.
    val drawable = icon.drawable ?: return
    val wrappedDrawable = DrawableCompat.wrap(drawable)
    getBrandedColor(ThemeColors::systemMessageColor)?.let { color ->
      DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(color))
      icon.setImageDrawable(wrappedDrawable)
    }
  }

  fun themeSelectableImageLabel(label: TextView) {
    // Order matters: the button theme sets text and background, then the bot bubble background
    // overwrites the background. Only the button font color survives from the first call when the
    // bot color resolves.
    themeButtonTextView(button = label)
    themeBackground(view = label, theme = ViewBackgroundTheme.BOT_BACKGROUND)
  }

  fun themeSeparator(
    divider: View,
    theme: SeperatorTheme = SeperatorTheme.STANDARD
  ) = setThemedBackgroundColor(view = divider, property = theme.color)

  fun themeSnackbar(snackbar: Snackbar) {
    // The snackbar reuses the header colors. The font color is looked up twice, once for the
    // message and once for the action.
    getBrandedColor(ThemeColors::headerBackgroundColor)?.let(snackbar::setBackgroundTint)
    getBrandedColor(ThemeColors::headerFontColor)?.let(snackbar::setTextColor)
    getBrandedColor(ThemeColors::headerFontColor)?.let(snackbar::setActionTextColor)
  }

  fun themeStatusBar(window: Window) {
    getBrandedColor(ThemeColors::headerBackgroundColor)?.let(window::setStatusBarColor)
  }

  fun themeSupportOptionCell(binding: DialogContactSupportCellBinding, isBotAvailable: Boolean) {
    if (isBotAvailable) {
      getBrandedColor(ThemeColors::botBubbleFontColor)?.let { secondaryTextColor ->
        binding.run {
          textView.setTextColor(secondaryTextColor)
          val subTextHSL = FloatArray(3)
          ColorUtils.colorToHSL(secondaryTextColor, subTextHSL)
          // Lightness is scaled to 75 percent for the sub text. For example, white (lightness 1.0)
          // becomes 0.75, which HSLToColor turns into 0xFFBFBFBF.
          subTextHSL[2] = (subTextHSL.getOrNull(2) ?: 1F) * 0.75F
          subTextView.setTextColor(ColorUtils.HSLToColor(subTextHSL))
        }
      }
    } else {
      // When the bot is unavailable, both lines share the disabled color without any lightness
      // change.
      getBrandedColor(ThemeColors::buttonDisabledLinkColor)?.let { secondaryTextColor ->
        binding.run {
          textView.setTextColor(secondaryTextColor)
          subTextView.setTextColor(secondaryTextColor)
        }
      }
    }
  }

  /**
   * Unlike themeToolbar, this colors the Toolbar's own title and leaves the overflow icon and logo
   * alone.
   */
  fun themeTableToolbar(
    toolbar: Toolbar,
    theme: MenuTheme = MenuTheme.STANDARD
  ) {
    ToolbarThemer(toolbar = toolbar).apply {
      setThemedBackgroundColor(color = theme.headerBackgroundColor)
      setThemedDefaultTitleTextColor(color = theme.headerFontColor)
      setThemedNavigationIconColor(color = theme.overflowMenuColor)
    }
  }

  fun themeTailLinearLayout(
    view: TailLinearLayout,
    theme: ViewBackgroundTheme = ViewBackgroundTheme.STANDARD
  ): TailLinearLayout =
    view.apply {
      val color = getBrandedColor(theme.backgroundColor)
      if (color != null) {
        // Only the stroke follows the theme's background setting; the layout's fill is not changed
        // here.
        setStrokeColor(color)
      }
    }

  fun themeTextViewAsButton(
    textView: TextView,
    buttonTheme: ButtonTheme = ButtonTheme.STANDARD
  ): TextView =
    textView.apply {
      // The button background color is used as text color, so the text reads like a button label
      // without a filled background.
      setThemedTextColor(view = textView, property = buttonTheme.buttonBackgroundColor)
    }

  fun themeTimestampTextView(textView: TextView) =
    textView.apply {
      setThemedTextColor(view = textView, property = ThemeColors::timestampColor)
    }

  /**
   * Returns the ToolbarThemer so callers can continue with setThemedTitle or setThemedSubTitle on
   * the same toolbar.
   */
  fun themeToolbar(
    toolbar: Toolbar,
    theme: MenuTheme = MenuTheme.STANDARD
  ) = ToolbarThemer(toolbar = toolbar).apply {
    setThemedBackgroundColor(color = theme.headerBackgroundColor)
    setThemedTitleTextColor(color = theme.headerFontColor)
    setThemedLogo(logoUrl = theme.menuLogoUrl)
    setThemedOverflowIconColor(color = theme.overflowMenuColor)
    setThemedNavigationIconColor(color = theme.overflowMenuColor)
  }

  fun themeToolbarButtonIcon(drawable: Drawable, theme: MenuTheme = MenuTheme.STANDARD) {
    getBrandedColor(theme.headerFontColor)?.let { color ->
      DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color))
    }
  }

  fun themeTopicHeader(
    title: TextView,
    theme: TopicHeaderTheme = TopicHeaderTheme.STANDARD
  ): TextView =
    title.apply {
      setThemedBackgroundColor(view = this, property = theme.backgroundColor)
      setThemedTextColor(view = this, property = theme.fontColor)
    }

  fun themeTopicHeaderClose(
    closeTopicButton: ImageView,
    theme: TopicHeaderTheme = TopicHeaderTheme.STANDARD
  ) {
    // The background is applied even when the button has no drawable; only the tint depends on one
    // being present.
    setThemedBackgroundColor(view = closeTopicButton, property = theme.backgroundColor)
    val drawable = closeTopicButton.drawable ?: return
    val wrappedDrawable = DrawableCompat.wrap(drawable)
    getBrandedColor(theme.fontColor)?.let { color ->
      DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(color))
      closeTopicButton.setImageDrawable(wrappedDrawable)
    }
  }

  fun themeWaitingForAgentTextView(textView: TextView) =
    textView.apply {
      setThemedTextColor(view = textView, property = ThemeColors::botBubbleFontColor)
    }

  /**
   * Binds one toolbar to the outer manager's lookups. Its setters return null when no color
   * resolves.
   */
  inner class ToolbarThemer(val toolbar: Toolbar) {
    /**
     * Looked up once at construction. setThemedTitle and setThemedTitleTextColor require the
     * toolbar to contain this view, or they throw NullPointerException.
     */
    private val titleTextView = toolbar.findViewById<TextView>(R.id.title_text_view)

    /**
     * Resolves to the outer two-argument setThemedBackgroundColor, not to this method.
     */
    fun setThemedBackgroundColor(color: KProperty1<ThemeColors, String?>) =
      setThemedBackgroundColor(toolbar, color)

    fun setThemedDefaultTitleTextColor(color: KProperty1<ThemeColors, String?>) =
      getBrandedColor(color)?.let(toolbar::setTitleTextColor)

    fun setThemedLogo(logoUrl: KProperty1<BrandingSettings, String?>) =
      getBrandingSetting(logoUrl)?.let {
        // Only reports whether a logo URL is configured; the logo itself is not applied.
      }

    /**
     * The return exits the whole function with null when the toolbar has no navigation icon. The
     * wrapped drawable is assigned back because tinting applies to the wrapper.
     */
    fun setThemedNavigationIconColor(color: KProperty1<ThemeColors, String?>): Unit? =
      getBrandedColor(color)?.let { brandedColor ->
        val drawable = toolbar.navigationIcon ?: return null
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(brandedColor))
        toolbar.navigationIcon = wrappedDrawable
      }

    /**
     * Same steps as the navigation icon, applied to the overflow menu icon.
     */
    fun setThemedOverflowIconColor(color: KProperty1<ThemeColors, String?>): Unit? =
      getBrandedColor(color)?.let { brandedColor ->
        val drawable = toolbar.overflowIcon ?: return null
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(brandedColor))
        toolbar.overflowIcon = wrappedDrawable
      }

    /**
     * Uses the layered theme lookup for the text itself, so a custom, server or default value is
     * shown in that order of preference.
     */
    fun setThemedSubTitle(subTitle: KProperty1<ThemeColors, String?>) =
      getThemeColorSetting(subTitle)?.let(toolbar::setSubtitle)

    fun setThemedTitle(title: KProperty1<ThemeColors, String?>) =
      getThemeColorSetting(title)?.let { titleTextView!!.text = it }

    fun setThemedTitleTextColor(color: KProperty1<ThemeColors, String?>) =
      getBrandedColor(color)?.let { brandedColor -> titleTextView!!.setTextColor(brandedColor) }
  }

  companion object {
    const val TAG = "THEMING"

    /**
     * Each enum below only maps view roles to setting properties; adding a constant requires a
     * property for every constructor parameter.
     */
    enum class SeperatorTheme(val color: KProperty1<ThemeColors, String?>) {
      STANDARD(color = ThemeColors::separatorColor)
    }

    enum class MenuTheme(
      val headerBackgroundColor: KProperty1<ThemeColors, String?>,
      val headerFontColor: KProperty1<ThemeColors, String?>,
      @Suppress("unused")
      val headerLabel: KProperty1<BrandingSettings, String?>,
      @Suppress("unused")
      val subHeaderLabel: KProperty1<BrandingSettings, String?>,
      val overflowMenuColor: KProperty1<ThemeColors, String?>,
      val menuLogoUrl: KProperty1<BrandingSettings, String?>
    ) {
      /**
       * overflowMenuColor points at menuIconColor, and both toolbar methods use it for the
       * navigation and overflow icons alike.
       */
      STANDARD(
        headerBackgroundColor = ThemeColors::headerBackgroundColor,
        headerFontColor = ThemeColors::headerFontColor,
        headerLabel = BrandingSettings::headerLabel,
        subHeaderLabel = BrandingSettings::subHeaderLabel,
        overflowMenuColor = ThemeColors::menuIconColor,
        menuLogoUrl = BrandingSettings::vaLogo
      )
    }

    enum class TopicHeaderTheme(
      val backgroundColor: KProperty1<ThemeColors, String?>,
      val fontColor: KProperty1<ThemeColors, String?>
    ) {
      STANDARD(
        backgroundColor = ThemeColors::topicPickerHeaderBackgroundColor,
        fontColor = ThemeColors::topicPickerHeaderFontColor
      )
    }

    enum class ViewBackgroundTheme(val backgroundColor: KProperty1<ThemeColors, String?>) {
      STANDARD(
        backgroundColor = ThemeColors::backgroundColor
      ),
      INPUT_BOX(
        backgroundColor = ThemeColors::inputBackgroundColor
      ),
      BOT_BACKGROUND(
        backgroundColor = ThemeColors::botBubbleBackgroundColor
      )
    }

    enum class ButtonTheme(
      val buttonBackgroundColor: KProperty1<ThemeColors, String?>,
      val buttonFontColor: KProperty1<ThemeColors, String?>
    ) {
      /**
       * The font comes from buttonLinkColor, while themeTextViewAsButton reuses
       * buttonBackgroundColor as its text color.
       */
      STANDARD(
        buttonBackgroundColor = ThemeColors::buttonBackgroundColor,
        buttonFontColor = ThemeColors::buttonLinkColor
      )
    }

    enum class ChatBubbleTheme(
      val backgroundColor: KProperty1<ThemeColors, String?>,
      val fontColor: KProperty1<ThemeColors, String?>,
      val linkColor: KProperty1<ThemeColors, String?>
    ) {
      AGENT_THEME(
        backgroundColor = ThemeColors::agentBubbleBackgroundColor,
        fontColor = ThemeColors::agentBubbleFontColor,
        linkColor = ThemeColors::textLinkColor
      ),
      BOT_THEME(
        backgroundColor = ThemeColors::botBubbleBackgroundColor,
        fontColor = ThemeColors::botBubbleFontColor,
        linkColor = ThemeColors::textLinkColor
      ),
      USER_THEME(
        backgroundColor = ThemeColors::bubbleBackgroundColor,
        fontColor = ThemeColors::bubbleFontColor,
        linkColor = ThemeColors::textLinkColor
      ),
      /**
       * Error bubbles take the system message color as background but keep the bot font color for
       * text.
       */
      ERROR_THEME(
        backgroundColor = ThemeColors::systemMessageColor,
        fontColor = ThemeColors::botBubbleFontColor,
        linkColor = ThemeColors::textLinkColor
      )
    }
  }
}
