/*
 * Shows a text cell as a clickable button that can carry an icon. bindActionButtons collects the
 * action buttons reachable through the model's context menu items and through this view's own
 * cell, and enables the view only if at least one was found. The enabled state from isAlphaEnabled
 * then decides the text color, the border and background colors, view.isEnabled, and whether
 * setOnItemClickListener attaches a click handler and a ripple. An icon, if present, is placed as
 * an image span on the first character of the text.
 */
package app.sgv2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.support.DisplayValueUtils
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.rest.models.sgv.SGVColorsUtils
import com.zennetec.sdk.rest.models.sgv.SGVTheme
import com.zennetec.sdk.rest.models.sgv.cells.ButtonCell
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.cells.TextCell
import com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import app.ui2.StatefulDrawable

open class ButtonCellView(
    context: Context,
    sgvModel: ButtonSGVModel,
    layoutParams: LinearLayout.LayoutParams?,
    orientation: LinearLayoutSGVModel.Orientation?,
    cellId: String?,
    focusColor: String?,
    selectedColor: String?,
    serverProperties: ServerPropertiesPreferences?
) :
    TextCellView(
        context,
        sgvModel,
        layoutParams,
        orientation,
        cellId,
        focusColor,
        selectedColor,
        serverProperties
    ) {


    override fun getModel(): ButtonSGVModel =
        super.getModel() as ButtonSGVModel

    /**
     * Filled by bindActionButtons and passed to the listener on every click.
     */
    private val actionButtons = mutableListOf<ActionButtonModel>()

    /**
     * Draws its drawable centered vertically between the line's top and bottom instead of on the
     * text baseline.
     */
    private class ButtonIconSpan(d: StatefulDrawable) : ImageSpan(d, DynamicDrawableSpan.ALIGN_CENTER) {
        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val d = drawable
            canvas.save()
            // Example: top 0, bottom 40 and a drawable 24 high give 20 - 12 = 8 pixels of downward
            // shift. The division is integer division.
            val transY = (bottom - top) / 2 - d.bounds.height() / 2
            canvas.translate(x, transY.toFloat())
            d.draw(canvas)
            canvas.restore()
        }
    }

    init{
        view.isClickable = true
        view.isFocusable = true
    }

    /**
     * The theme text color, with black used when it cannot be parsed, takes precedence over the
     * parent's icon color.
     */
    override fun getIconColor(icon: IconModel): Int {
        return getCellTheme()?.textColor?.takeIf { it.isNotEmpty() }?.let { color ->
            DisplayValueUtils.parseColor(color, Color.BLACK)
        } ?: super.getIconColor(icon)
    }

    /**
     * The string resource is looked up by name at runtime and formatted with the given text. A
     * null argument leaves the existing description unchanged.
     */
    override fun applyContentDescription(it1: String?) {
        if (it1 == null) return
        val description = context.resources.getIdentifier(
            "cell_with_button","string", context.packageName)
        view.contentDescription = context.getString(description, it1)
    }

    override fun applyStyles() {
        super.applyStyles()
        // Runs after the parent's styling so the view's enabled flag matches the button's computed
        // enabled state.
        view.isEnabled = isAlphaEnabled()
    }
    override fun applyIcon(it1: IconModel?) {
        it1 ?: return
        if (it1.value == null) return
        val icon = createIconDrawable(it1)
        addIconSpan(icon)
    }

    private fun addIconSpan(icon: StatefulDrawable) {
        // Non-empty text gets two leading spaces: the span replaces the first one and the second
        // leaves a gap before the text. Empty text gets a single space so the span has a character
        // to sit on.
        val spannableStringBuilder =
            if (view.text.isNotEmpty()) SpannableStringBuilder("  " + view.text) else null
                ?: SpannableStringBuilder(" ")
        // A transparent background is installed when none exists, which gives the icon a state to
        // copy and gives applyRippleBackground a layer to wrap.
        if (view.background == null) {
            val drawable = GradientDrawable().apply {
                setColor(android.graphics.Color.TRANSPARENT)
            }
            view.background = drawable
        }
        // The icon copies the background's drawable state as it is at the time of this call.
        icon.state = view.background.state
        val imageSpan = ButtonIconSpan(icon)
        spannableStringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannableStringBuilder
    }

    private fun getCellTheme(): SGVTheme?{
        return (cell as? TextCell)?.theme
    }


    /**
     * A disabled button always gets the fixed grey border. An enabled one uses the non-empty theme
     * border color, otherwise the parent's color.
     */
    override fun resolveBorderColor(): String? {
        return if (isAlphaEnabled()) {
           getCellTheme()?.borderColor?.takeIf { it.isNotEmpty() } ?: super.resolveBorderColor()
        }else {
            "#d1d6d8"
        }
    }


    override fun applyGravity(){
        // If the model sets no text alignment, the text is centered instead of using the parent's
        // gravity.
        model?.textAlignment?.let { super.applyGravity() } ?: run {
            centerText()
        }
    }


    override fun applyTextColor(color: Int) {
        // When enabled, the color is the theme text color (white if it cannot be parsed) or else
        // the passed color. When disabled, it is the default icon color.
        val textColor = if (isAlphaEnabled()) {
            getCellTheme()?.textColor?.takeIf { it.isNotEmpty() }?.let {
                parseColor(it, Color.WHITE)
            } ?: color
        } else {
            getDefaultIconColor()
        }
        view.setTextColor(textColor)
    }

    override fun isAlphaEnabled(): Boolean {
        // The override style's disabled flag, when present, takes precedence over the model's own
        // flag.
        return super.isAlphaEnabled() && !(overrideStyle?.overrideProperties?.isDisabled() ?: model.isDisabled)
    }

    override fun isVisible(): Boolean {
        // A button with no bound cell is hidden even if the parent would show it.
        return super.isVisible() && cell != null
    }

    override fun parseColor(hexColor:String?, defaultColor: Int): Int {
        val color = DisplayValueUtils.parseColor(
            normalizeColor(hexColor),
            defaultColor
        )
        // Without a border color the button paints its own disabled background
        if(resolveBorderColor() == null) {
            if (!isAlphaEnabled() && color != Color.TRANSPARENT) {
                return DisplayValueUtils.parseColor(SGVColorsUtils.DISABLED_BACKGROUND_COLOR, android.graphics.Color.TRANSPARENT)
            }
            return color
        }
        return super.parseColor(hexColor, defaultColor)
    }

    fun setOnItemClickListener(listener: OnSGVIewClickListener <ButtonCellView>?) {
        // Both the handler and the ripple are added only if the button is enabled at the time of
        // this call. Otherwise nothing is attached.
        if(isAlphaEnabled()) {
            applyRippleBackground()
            view.setOnClickListener { view -> onButtonClicked(listener, this, view) }
        }
    }

    private fun centerText() {
        view.gravity = Gravity.CENTER
    }

    private fun onButtonClicked(
        listener: OnSGVIewClickListener <ButtonCellView>?,
        view: ButtonCellView,
        frameLayout: View
    ) {
        listener?.onItemClicked(view, view.actionButtons)
    }

    /**
     * If either input is null, the button is disabled and the previously collected list is kept.
     * Otherwise the list is rebuilt. Example: a menu item whose cell in viewState has buttonId
     * "b2", with action buttons b1 and b2, yields [b2], plus whatever this view's own cell
     * matches. The button ends up enabled only if the list is non-empty.
     */
    override fun bindActionButtons(
        viewState: Map<String, Cell>?,
        allActionButtons: List<ActionButtonModel>?
    ) {
        if (allActionButtons == null || viewState == null) {
            setAlphaEnabled(false)
            return
        }
        actionButtons.clear()
        val menuItems = model.contextMenu?.menuItems
        menuItems?.forEach { menuItem ->
            actionButtons.addAll(allActionButtons.filter { actionButton ->
                (viewState.values.find { it.id == menuItem.id } as? ButtonCell)?.buttonId == actionButton.id
            }.distinctBy { it.id })
        }
        addMatchingButton(viewState[cellId], allActionButtons)
        setAlphaEnabled(actionButtons.isNotEmpty())
    }

    /**
     * The theme background goes through this class's parseColor, so the disabled-state
     * substitution there also applies to it.
     */
    override fun applyFallbackBackground() {
        getCellTheme()?.backgroundColor?.takeIf { it.isNotEmpty() }?.let {
            applySolidBackground(
                this.parseColor(
                    it,
                    -1
                ), model.cornerRadius
            )
        } ?: super.applyFallbackBackground()
    }

    /**
     * Adds only the first action button whose id equals this cell's buttonId; nothing is added if
     * the cell is not a ButtonCell.
     */
    private fun addMatchingButton(cell: Cell?, actionButtons: List<ActionButtonModel>?) {
        if (cell == null || actionButtons == null) return
        val matchingButton = actionButtons.find { (cell as? ButtonCell)?.buttonId == it.id } ?: return
        this.actionButtons.add(matchingButton)
    }

    /**
     * Layers the theme's selectableItemBackground over the current background so the press ripple
     * draws on top. Nothing changes when there is no background.
     */
    private fun applyRippleBackground() {
        val ripple = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)
        if(view.background == null) return
        view.background = LayerDrawable(
            arrayOf(
                view.background,
                ContextCompat.getDrawable(context, ripple.resourceId)
            )
        )
    }
}
