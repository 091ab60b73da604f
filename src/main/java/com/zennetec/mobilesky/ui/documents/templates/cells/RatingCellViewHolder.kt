/*
 * Binds a rating cell: its title, an accessibility description, and a row of icon views in
 * contentLayout, one for each rating step. bindItem must run first, because it sets cell and
 * resources, which every helper reads. lastSelectedRating is 1-based. Spannable ratings highlight
 * every icon up to the selection; other ratings highlight only the selected icon. Tapping an icon
 * reports its 1-based rating to the listener.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells

import android.content.res.Resources
import android.view.View
import com.zennetec.mobilesky.ui.core.views.IconView
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.rest.models.sgv.cells.CellType
import com.zennetec.sdk.rest.models.sgv.cells.RatingCell
import app.databinding.OfflineCloudBinding
import app.theme.ColorScheme

internal class RatingCellViewHolder(private val binding: OfflineCloudBinding, val ratinglistener: CellsAdapter.RatingListener,
                                    themeColors: ColorScheme) :
        BaseCellHolder<OfflineCloudBinding, RatingCell>(binding, null, themeColors) {
    /**
     * Both lateinit fields are set in bindItem; reading them before that throws.
     */
    lateinit var resources: Resources
    lateinit var cell: RatingCell

    override fun bindItem(cell: RatingCell, binding: OfflineCloudBinding) {
        this.cell = cell
        resources = binding.root.context.resources
        binding.statusText.setText(cell.title)
        binding.statusText.contentDescription = getAccessibilityText(cell.title, cell.lastSelectedRating)
        bindIcons()
    }

    /**
     * A rating below 1 means nothing is chosen, so only the title is read. For a spannable title
     * "Service" with rating 3 and span 5, the string is formatted with ("Service", 3, 5).
     */
    private fun getAccessibilityText(cellTitle: String, iconIndex: Int): String {
        return if (iconIndex >= 1) {
            if (cell.type == CellType.SPANNABLE_RATING) {
                resources.getString(R.string.accessibility_current_spannable_rating,
                        cellTitle, iconIndex, cell.ratingSpanCount)
            } else {
                resources.getString(R.string.accessibility_current_select_one_rating,
                        cellTitle, iconIndex)
            }
        } else {
            cellTitle
        }
    }

    private fun bindIcons() {
        binding.contentLayout.let { layout ->
            val childCount = layout.childCount
            // Every child must be an IconView or the cast throws. With 5 children and
            // ratingSpanCount 3, indices 0 to 2 are shown and 3 and 4 are GONE.
            for (i in 0 until childCount) {
                val iconView = layout.getChildAt(i) as IconView
                if (i < cell.ratingSpanCount) {
                    iconView.visibility = View.VISIBLE
                    bindIcon(iconView, i)
                } else {
                    iconView.visibility = View.GONE
                }
            }
        }
    }

    private fun bindIcon(iconView: IconView, index: Int) {
        val model = getIconModel(index)
        val rating = getDisplayRating(index)
        iconView.contentDescription = resources.getString(R.string.accessibility_add_rating, rating)
        iconView.setBackgroundLessIcon(model)
        iconView.setOnClickListener {
            iconView.announceForAccessibility(resources.getString(R.string.accessibility_rated))
            ratinglistener.onRatingChanged(cell, rating)
        }
    }

    private fun getIconModel(index: Int): IconModel? {
        return if (cell.type == CellType.SPANNABLE_RATING) {
            // lastSelectedRating 3 becomes 2. A spannable cell highlights indices 0 to 2, while a
            // select-one cell highlights only index 2. A rating of 0 becomes -1, which highlights
            // nothing.
            if (index <= getZeroBasedRating(cell.lastSelectedRating)) {
                cell.highlightedIcons?.get(wrapHighlightedIconIndex(index))
            } else {
                cell.unhighlightedIcons?.get(wrapUnhighlightedIconIndex(index))
            }
        } else {
            if (index == getZeroBasedRating(cell.lastSelectedRating)) {
                cell.highlightedIcons?.get(wrapHighlightedIconIndex(index))
            } else {
                cell.unhighlightedIcons?.get(wrapUnhighlightedIconIndex(index))
            }
        }
    }

    /**
     * The modulo lets short icon lists repeat across the row. With 2 highlighted icons, index 3
     * maps to 1. A null list divides by 1, and the safe call then yields a null model.
     */
    private fun wrapHighlightedIconIndex(index: Int): Int {
        return index % (cell.highlightedIcons?.size ?: 1)
    }

    private fun wrapUnhighlightedIconIndex(index: Int): Int {
        return index % (cell.unhighlightedIcons?.size ?: 1)
    }

    private fun getDisplayRating(index: Int): Int {
        return index + 1
    }

    private fun getZeroBasedRating(rating: Int): Int {
        return rating - 1
    }
}
