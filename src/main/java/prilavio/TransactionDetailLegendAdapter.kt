/*
 * Builds the detail pages for one transaction: each adapter position is a section whose container
 * LinearLayout is refilled with an optional colored legend and label/value rows taken from
 * TransactionDetailLabels. Web transactions get two sections (web navigation, details), no-code
 * API versions one compact details section, and other transactions three (network, server,
 * details). getItemCount and onBindViewHolder test the same conditions in the same order, web
 * first, since a position number only means something within the chosen layout.
 */
package prilavio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageLabelBinding
import app.databinding.TitleMessageBinding
import app.performance.TransactionDetailLabels
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ApiVersion

class TransactionDetailLegendAdapter(
    private val transactionDetailWrapper: TransactionDetailLabels,
    private val apiVersion: ApiVersion
) : RecyclerView.Adapter<TransactionDetailLegendAdapter.TransactionDetailViewHolder>() {

    /**
     * Has no binding, so onBindViewHolder looks up the container by id on each bind.
     */
    class TransactionDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inflates one legend row into legendsView; a null color hides the icon, otherwise the
     * resolved color int, not the resource id, goes into the binding's position field.
     */
    private fun addLegend(
        legendsView: LinearLayout,
        @StringRes title: Int,
        @ColorRes color: Int?
    ) {
        val legendBinding = androidx.databinding.DataBindingUtil.inflate<ImageLabelBinding>(
            LayoutInflater.from(legendsView.context),
            R.layout.debug_drawer_transaction_detail_legend_layout,
            legendsView,
            false
        )
        legendBinding.label = legendsView.context.getString(title)
        if (color == null) {
            legendBinding.icon.visibility = View.GONE
        } else {
            legendBinding.position = ContextCompat.getColor(legendsView.context, color)
        }
        legendsView.addView(legendBinding.root)
    }

    /**
     * Appends one inflated row per pair in list order, the first value as title and the second as
     * message; a null or empty list adds nothing.
     */
    private fun addAttributes(
        legendsView: LinearLayout,
        rows: List<Pair<String, String>>?
    ) {
        if (rows == null) {
            return
        }

        for (row in rows) {
            val label = androidx.databinding.DataBindingUtil.inflate<TitleMessageBinding>(
                LayoutInflater.from(legendsView.context),
                R.layout.debug_drawer_transaction_detail_attribute_layout,
                legendsView,
                false
            )
            label.title = row.first
            label.message = row.second
            legendsView.addView(label.root)
        }
    }

    /**
     * Used only for no-code API versions and shows the detail rows with no legend header.
     */
    private fun addCompactSection(
        legendsView: LinearLayout
    ) {
        addAttributes(legendsView, transactionDetailWrapper.buildDetailRows)
    }

    /**
     * Positions 0, 1 and 2 map to network, server and details; any other position leaves the
     * container empty.
     */
    private fun addTypeSections(
        position: Int,
        legendsView: LinearLayout
    ) {
        when (position) {
            0 -> {
                addLegend(
                    legendsView,
                    R.string.debug_drawer_transaction_detail_legend_network_label,
                    R.color.debug_drawer_network_color
                )
                addAttributes(legendsView, transactionDetailWrapper.buildNetworkRows)
            }
            1 -> {
                addLegend(
                    legendsView,
                    R.string.debug_drawer_transaction_detail_legend_server_label,
                    R.color.debug_drawer_server_color
                )
                addAttributes(legendsView, transactionDetailWrapper.buildServerRows)
            }
            2 -> {
                addLegend(legendsView, R.string.debug_drawer_transaction_detail_legend_more_details_label, null)
                addAttributes(legendsView, transactionDetailWrapper.buildDetailRows)
            }
        }
    }

    /**
     * Only positions 0 and 1 are handled, matching the count of 2 that getItemCount returns for
     * web transactions.
     */
    private fun addWebOrDetailSections(
        position: Int,
        legendsView: LinearLayout
    ) {
        when (position) {
            0 -> {
                addLegend(
                    legendsView,
                    R.string.debug_drawer_transaction_detail_legend_web_label,
                    R.color.debug_drawer_web_color
                )
                addAttributes(legendsView, transactionDetailWrapper.buildWebNavigationRows)
            }
            1 -> {
                addLegend(
                    legendsView,
                    R.string.debug_drawer_transaction_detail_legend_more_details_label,
                    null
                )
                addAttributes(legendsView, transactionDetailWrapper.buildDetailRows)
            }
        }
    }

    override fun onBindViewHolder(holder: TransactionDetailViewHolder, position: Int) {
        // Each pane manages itself, so we are more glue than anything
        val legendsView = holder.itemView.findViewById<LinearLayout>(R.id.container)
        // Views are recycled, so the container is cleared first; otherwise rows from an earlier
        // bind would stack up under the new ones.
        legendsView.removeAllViews()
        // Web is checked before no-code, so a web transaction under a no-code version still gets
        // two sections; position 1 there yields the more-details legend followed by the detail
        // rows.
        when {
            transactionDetailWrapper.transactionDetail.isWebTransaction -> addWebOrDetailSections(position, legendsView)
            // Position is not passed on, since getItemCount returns 1 here and the only position
            // is 0.
            apiVersion.isNoCode -> addCompactSection(legendsView)
            else -> addTypeSections(position, legendsView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionDetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.row_debug_drawer_transaction_detail,
            parent,
            false
        )

        return TransactionDetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        // For example, a non-web transaction under a regular API version gives 3, and positions 0
        // to 2 are then bound by addTypeSections.
        return when {
            transactionDetailWrapper.transactionDetail.isWebTransaction -> 2 // Web Attributes, Details
            apiVersion.isNoCode -> 1 // Details
            else -> 3 // Network Attributes, Server Attributes, Details
        }
    }
}
