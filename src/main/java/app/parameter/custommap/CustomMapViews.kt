/*
 * Resolves the map screen's views from whichever generated binding is in use, wraps the map view
 * in a MapViewController, and sets up accessibility on top of them. Construction runs strictly top
 * to bottom: the first init block and every property initializer call a picker that consults
 * hasBinding. The second init block then attaches the listener and chains the traversal order,
 * using the properties already assigned. Afterwards callers read the properties, can hide the
 * panel, title and logo from a screen reader or show them again, and can ask whether an
 * accessibility service is on.
 */
package app.parameter.custommap

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CustomMapParameterBinding
import app.databinding.ParameterCustomMapTemplateBinding
import app.support.AccessibilityHelper
import custommap.MapViewController

/**
 * Wraps one of two generated bindings: when the ParameterCustomMapTemplateBinding is non-null every view
 * comes from it and the CustomMapParameterBinding is ignored, otherwise every view comes from the
 * CustomMapParameterBinding. If both are null, every view property is null.
 */
class CustomMapViews(
    customMapParameterBinding: CustomMapParameterBinding?,
    parameterMapParameterBinding: ParameterCustomMapTemplateBinding?,
    mapViewListener: MapViewListenerImpl
) {

    init {
        // The layout is resolved but not kept
        pickLayout(customMapParameterBinding, parameterMapParameterBinding)
    }

    /**
     * mapController is built rather than picked: it is a MapViewWrapper around whichever mapView
     * was chosen, so it is non-null even when both bindings are null, and in that case its calls
     * do nothing and its getters return null.
     */
    val mapController: MapViewController? = createMapController(customMapParameterBinding, parameterMapParameterBinding)
    val selectedItemsList: RecyclerView? = pickSelectedItemsList(customMapParameterBinding, parameterMapParameterBinding)
    val context: Context? = pickContext(customMapParameterBinding, parameterMapParameterBinding)
    val logo: ImageView? = pickLogo(customMapParameterBinding, parameterMapParameterBinding)
    val overlay: View? = pickOverlay(customMapParameterBinding, parameterMapParameterBinding)
    val floorSwitcherList: RecyclerView? = pickFloorSwitcherList(customMapParameterBinding, parameterMapParameterBinding)
    val carouselList: RecyclerView? = pickCarouselList(customMapParameterBinding, parameterMapParameterBinding)
    val closeButton: AppCompatButton? = pickCloseButton(customMapParameterBinding, parameterMapParameterBinding)
    val recenterButton: AppCompatButton? = pickRecenterButton(customMapParameterBinding, parameterMapParameterBinding)
    val titleView: TextView? = pickTitleView(customMapParameterBinding, parameterMapParameterBinding)
    val bottomPanel: View? = pickBottomPanel(customMapParameterBinding, parameterMapParameterBinding)

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block must
     * stay below the properties so that they are assigned before the listener is attached and the
     * traversal links are built.
     */
    init {
        // addMapViewListener assigns the map view's single listener slot, so this replaces any
        // listener set earlier on the same map view.
        mapController?.addMapViewListener(mapViewListener)
        linkAccessibilityOrder()
    }

    /**
     * Whether accessibility is enabled for the current context; false when there is no context.
     */
    fun isAccessibilityEnabled(): Boolean {
        return context?.let {
            AccessibilityHelper.helper.isAccessibilityServiceEnabled(it)
        } ?: false
    }

    fun setScreenReaderHidden(isHidden: Boolean) {
        // Showing again sets YES rather than AUTO, so the three views stay forced important
        // afterwards. NO affects only the view itself, so children of bottomPanel stay reachable
        // by a screen reader, and the buttons are never changed here.
        val value = if (isHidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        bottomPanel?.importantForAccessibility = value
        titleView?.importantForAccessibility = value
        logo?.importantForAccessibility = value
    }

    /**
     * Chains screen-reader traversal as close, then recenter, then title, then logo, then
     * bottomPanel. Each link needs both neighbours: if titleView is null, neither the
     * recenter-to-title nor the title-to-logo link is set, yet logo-to-bottomPanel still is, so
     * the chain splits into separate pieces.
     */
    private fun linkAccessibilityOrder() {
        closeButton?.let {
            recenterButton?.setAccessibilityTraversalAfter(it.id)
        }
        recenterButton?.let {
            titleView?.setAccessibilityTraversalAfter(it.id)
        }
        titleView?.let {
            logo?.setAccessibilityTraversalAfter(it.id)
        }
        logo?.let {
            bottomPanel?.setAccessibilityTraversalAfter(it.id)
        }
    }

    private fun pickCloseButton(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): AppCompatButton? {
        // Close maps to cancelButton in the template but to saveButton in the other binding.
        return if (hasBinding(parameterMapParameterBinding))
            parameterMapParameterBinding?.cancelButton
        else
            customMapParameterBinding?.saveButton
    }

    private fun pickTitleView(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): TextView? {
        return if (hasBinding(parameterMapParameterBinding))
            parameterMapParameterBinding?.titleView
        else
            customMapParameterBinding?.titleText
    }

    private fun pickOverlay(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): View? {
        // Both layouts supply overlay from a view named divider; the view named overlay goes to
        // bottomPanel instead.
        return if (hasBinding(parameterMapParameterBinding))
            parameterMapParameterBinding?.divider
        else
            customMapParameterBinding?.divider
    }

    private fun pickFloorSwitcherList(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): RecyclerView? {
        return if (hasBinding(parameterMapParameterBinding))
            parameterMapParameterBinding?.optionList
        else
            customMapParameterBinding?.list
    }

    private fun pickSelectedItemsList(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): RecyclerView? {
        return if (hasBinding(parameterMapParameterBinding))
            parameterMapParameterBinding?.itemList
        else
            customMapParameterBinding?.secondaryList
    }

    private fun pickContext(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): Context? {
        // The context comes from the chosen binding's root view, so it is null only when that
        // binding is null, and isAccessibilityEnabled then answers false.
        return if (hasBinding(parameterMapParameterBinding))
            parameterMapParameterBinding?.root?.context
        else
            customMapParameterBinding?.root?.context
    }

    private fun createMapController(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): MapViewController? {
        val map = if (hasBinding(parameterMapParameterBinding))
            parameterMapParameterBinding?.mapView
        else
            customMapParameterBinding?.mapView
        return MapViewWrapper(map)
    }

    private fun pickBottomPanel(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): View? {
        return if (hasBinding(parameterMapParameterBinding))
            parameterMapParameterBinding?.overlay
        else
            customMapParameterBinding?.overlay
    }

    private fun pickLogo(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): ImageView? {
        return if (hasBinding(parameterMapParameterBinding))
            parameterMapParameterBinding?.iconView
        else
            customMapParameterBinding?.icon
    }

    private fun pickRecenterButton(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): AppCompatButton? {
        // Recenter maps to nextButton in the template and to cancelButton in the other binding,
        // where cancelButton is not the close button.
        return if (hasBinding(parameterMapParameterBinding))
            parameterMapParameterBinding?.nextButton
        else
            customMapParameterBinding?.cancelButton
    }

    /**
     * optionList is the carousel in CustomMapParameterBinding but the floor switcher in
     * ParameterCustomMapTemplateBinding.
     */
    private fun pickCarouselList(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): RecyclerView? {
        return if (hasBinding(parameterMapParameterBinding))
            parameterMapParameterBinding?.summaryList
        else
            customMapParameterBinding?.optionList
    }

    private fun pickLayout(
        customMapParameterBinding: CustomMapParameterBinding?,
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): ConstraintLayout? {
        // Returns contentLayout or panel; only the first init block calls it.
        return if (hasBinding(parameterMapParameterBinding))
            parameterMapParameterBinding?.contentLayout
        else customMapParameterBinding?.panel
    }

    private fun hasBinding(
        parameterMapParameterBinding: ParameterCustomMapTemplateBinding?
    ): Boolean {
        // The presence of the template binding alone decides every picker. Individual views are
        // never checked, so a null view inside the template stays null instead of falling back to
        // the other binding.
        return parameterMapParameterBinding != null
    }
}
