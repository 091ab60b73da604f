/*
 * Turns a server-described SGV model into Android views. Every public entry funnels into
 * createRootView, which sizes an SGVContainerView and, given a model, builds its root through the
 * type dispatch of the eight-argument createSGView. The carousel overload can also move that root
 * into a recycled container and add padding. Colors and server properties pass down unchanged.
 */
package app.sgv2

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.rest.models.sgv.params.Margin
import com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel
import com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVType
import com.zennetec.sdk.rest.models.sgv.views.TextSGVModel

/**
 * Builds the view tree of an SGV model: a [SGVContainerView] hosting the root builder, whose
 * children are built by type (linear layouts, text, buttons, images; other types as plain views).
 */
object SGVFactory {

    /**
     * Size of the root view in its parent: full width with wrapped height, or both full.
     */
    enum class LayoutParamType {
        /**
         * Width matches the parent and height wraps the content.
         */
        MATCH_WIDTH,
        MATCH_BOTH
    }

    /**
     * JvmOverloads gives Java callers versions that drop trailing defaults, so passing only
     * context and model yields MATCH_WIDTH with null colors and properties.
     */
    @JvmStatic
    @JvmOverloads
    fun createRootView(
        context: Context,
        model: SGVModel?,
        layoutParamType: LayoutParamType = LayoutParamType.MATCH_WIDTH,
        focusColor: String? = null,
        selectedColor: String? = null,
        tintColor: String? = null,
        properties: ServerPropertiesPreferences? = null
    ): SGVContainerView {
        val container = SGVContainerView(context)
        // The same height is used for the container and the root node, so both size alike.
        val height = if (layoutParamType == LayoutParamType.MATCH_BOTH) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        container.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        // A null model yields a sized but empty container rather than an error.
        if (model != null) {
            val rootParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            container.setRootSGView(createSGView(context, model, rootParams, null, focusColor, selectedColor, tintColor, properties))
        }
        return container
    }

    @JvmStatic
    fun create(context: Context, model: SGVModel?): SGVContainerView = createRootView(context, model)

    @JvmStatic
    fun createView(context: Context, model: SGVModel?): SGVContainerView = createRootView(context, model)

    @JvmStatic
    fun createViewWithLayoutType(context: Context, model: SGVModel?, layoutParamType: LayoutParamType): SGVContainerView =
        createRootView(context, model, layoutParamType)

    /**
     * Tint color and server properties stay null on this path.
     */
    @JvmStatic
    fun createWithColors(context: Context, model: SGVModel?, layoutParamType: LayoutParamType, focusColor: String?, selectedColor: String?): SGVContainerView =
        createRootView(context, model, layoutParamType, focusColor, selectedColor)

    /**
     * Same name, other overloads: this one returns a container, while the eight-argument one
     * returns a single node builder.
     */
    @JvmStatic
    fun createSGView(context: Context, model: SGVModel?, layoutParamType: LayoutParamType): SGVContainerView =
        createRootView(context, model, layoutParamType)

    /**
     * Root view for a carousel page. An existing container is filled again instead of a new one;
     * padding is the page's inner margin.
     */
    @JvmStatic
    fun createSGView(
        context: Context,
        model: SGVModel?,
        layoutParamType: LayoutParamType,
        sgvViewHolder: SGVContainerView?,
        padding: Margin?,
        carouselId: String?
    ): SGVContainerView {
        // A fresh container is built first even when a holder is given; its root node is what gets
        // moved.
        val container = createRootView(context, model, layoutParamType)
        val target = sgvViewHolder ?: container
        if (sgvViewHolder != null) {
            sgvViewHolder.setRootSGView(container.rootSGView)
        }
        // Padding goes on whichever container is returned; a null margin leaves its padding as it
        // was.
        if (padding != null) {
            target.setPadding(padding.getLeftPx(context), padding.getTopPx(context), padding.getRightPx(context), padding.getBottomPx(context))
        }
        return target
    }

    /**
     * Builder for one node of the tree, chosen by the model's type.
     */
    @JvmStatic
    fun createSGView(
        context: Context,
        model: SGVModel,
        layoutParams: LinearLayout.LayoutParams?,
        orientation: LinearLayoutSGVModel.Orientation?,
        focusColor: String?,
        selectedColor: String?,
        tintColor: String?,
        properties: ServerPropertiesPreferences?
    ): SgvViewBuilder = when {
        // Cases are tried in order; a LinearLayoutSGVModel whose type tag is not LINEAR_LAYOUT
        // falls to the later checks.
        model.type == SGVType.LINEAR_LAYOUT && model is LinearLayoutSGVModel ->
            LinearSGView(context, model, layoutParams, orientation, focusColor, selectedColor, tintColor, properties)
        // Button and text cells also receive the model's cellId.
        model is ButtonSGVModel ->
            ButtonCellView(context, model, layoutParams, orientation, model.cellId, focusColor, selectedColor, properties)
        model is TextSGVModel ->
            TextCellView(context, model, layoutParams, orientation, model.cellId, focusColor, selectedColor, properties)
        // Images get only the focus color; selected, tint and properties are not passed, and
        // anything unmatched becomes a plain SgvViewBuilder.
        model is ImageSGVModel ->
            ImageSGView(context, model, layoutParams, orientation, focusColor)
        else ->
            SgvViewBuilder(context, model, layoutParams, orientation, focusColor, selectedColor, tintColor)
    }
}
