/*
 * RecyclerView adapter that shows chart legend entries in one of three row layouts, picked per
 * position from the entry's class and the chart type. setLegends has to run before any holder is
 * created, because it sets the lateinit click listener that every holder receives. Each holder
 * maps its own binding views onto shared container, label, shape and accessible-shape slots. The
 * base bind then fills those slots the same way for every layout, showing either a tinted shape or
 * a numbered pattern depending on the accessibility setting.
 */
package app.alp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.chart.filter.DashedLineDrawable
import app.chart2.ChartPatternDrawables
import app.chart2.ChartType
import app.databinding.ImageTextItemBinding
import app.databinding.ItemCardBinding
import app.databinding.LegendItemBaseBinding
import app.support.ResourceColors
import chart.renderer.pie.AmountLabelEntry
import com.github.mikephil.charting.components.LegendEntry
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.TextView

class LegendAdapter(
        context: Context,
        private val chartType: ChartType,
        private val chartAccessibilityPreferenceManager: ChartAccessibilityPrefs) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val legends = ArrayList<LegendEntry>()
    private lateinit var onItemClickListener: View.OnClickListener

    fun removeLegendsFrom(index: Int) {
        // The range runs from index to the last entry. For example, with 5 entries and index 2,
        // entries 2, 3 and 4 are removed. An index equal to or beyond the size gives an empty
        // range, so nothing is removed.
        val toRemove = legends.slice(index..(legends.size - 1))
        legends.removeAll(toRemove)
        notifyDataSetChanged()
    }

    fun setLegends(newLegends: List<LegendEntry>?, onClickListener: View.OnClickListener) {
        // This is stored before the notify call, since onCreateViewHolder reads it when new rows
        // are built.
        onItemClickListener = onClickListener
        legends.clear()
        if (newLegends != null)
            legends.addAll(newLegends)
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int = legends.size

    // 1: plain legend, 2: legend with amount label, 3: multi-line legend
    override fun getItemViewType(position: Int): Int {
        // AmountLabelEntry is checked before the chart type, so amount entries get the donut row
        // even on a line chart.
        return when {
            position >= legends.size -> 1
            legends[position] is AmountLabelEntry -> 2
            chartType == ChartType.Line -> 3
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LegendViewHolder)?.bind(legends[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2, and any value other than 1 or 3, falls to the donut holder, whose bind casts the
        // entry to AmountLabelEntry.
        return when (viewType) {
            1 -> {
                val binding: ImageTextItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_chart_legend, parent, false)
                PlainLegendViewHolder(binding, chartAccessibilityPreferenceManager, onItemClickListener, this.itemCount)
            }
            3 -> {
                val binding: ItemCardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_chart_multi_line_legend, parent, false)
                MultiLineLegendViewHolder(binding, chartAccessibilityPreferenceManager, onItemClickListener, this.itemCount)
            }
            else -> {
                val binding: LegendItemBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_donut_chart_legend, parent, false)
                DonutLegendViewHolder(binding, chartAccessibilityPreferenceManager, onItemClickListener, this.itemCount)
            }
        }

    }

    abstract class LegendViewHolder(itemView: View,
                                    val chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
                                    private val onItemClickListener: View.OnClickListener,
                                    itemCount: Int) : RecyclerView.ViewHolder(itemView) {

        private val rootView = itemView

        /**
         * A live data value that is still null counts as accessibility off.
         */
        val isAccessible: Boolean
            get() =
                chartAccessibilityPreferenceManager.accessibilityLiveData.value ?: false


        abstract val container: View
        abstract val label: TextView
        abstract val shape: ImageView
        abstract val accessibleShape: ImageView

        open fun bind(legend: LegendEntry) {
            container.setOnClickListener(onItemClickListener)
            label.text = legend.label

            // Exactly one of the two image views is visible after bind. The plain shape is tinted
            // with the entry's form color, while the accessible one shows a pattern.
            if (!isAccessible) {
                shape.visibility = View.VISIBLE
                accessibleShape.visibility = View.GONE

                shape.setColorFilter(legend.formColor)
            } else {
                accessibleShape.visibility = View.VISIBLE
                shape.visibility = View.GONE

                ChartPatternDrawables(itemContext, true).apply {
                    // patterns are picked by the 1-based position
                    val d = getPatternDrawable(position + 1)
                    accessibleShape.setImageDrawable(d)
                }
            }
        }

        val itemContext: Context
            get() = rootView.context

    }

    class DonutLegendViewHolder(private val binding: LegendItemBaseBinding,
                                chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
                                onItemClickListener: View.OnClickListener, count: Int) : LegendViewHolder(binding.root, chartAccessibilityPreferenceManager, onItemClickListener, count) {

        override val container: LinearLayout
            get() = binding.container
        override val label: TextView
            get() = binding.subtitle
        override val shape: ImageView
            get() = binding.badge
        override val accessibleShape: ImageView
            get() = binding.icon

        override fun bind(legend: LegendEntry) {
            super.bind(legend)
            // This relies on getItemViewType returning 2 only for AmountLabelEntry. Any other
            // entry bound here throws ClassCastException.
            binding.title.text = (legend as AmountLabelEntry).amountLabel
        }

    }

    open class PlainLegendViewHolder(private var binding: ImageTextItemBinding,
                                chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
                                onItemClickListener: View.OnClickListener, count: Int) : LegendViewHolder(binding.root, chartAccessibilityPreferenceManager, onItemClickListener, count) {

        override val container: LinearLayout
            get() = binding.container
        override val label: TextView
            get() = binding.text
        override val shape: ImageView
            get() = binding.icon
        override val accessibleShape: ImageView
            get() = binding.image

    }

    open class MultiLineLegendViewHolder(private var binding: ItemCardBinding,
                                    chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
                                    onItemClickListener: View.OnClickListener, count: Int) : LegendViewHolder(binding.root, chartAccessibilityPreferenceManager, onItemClickListener, count) {

        override val container: LinearLayout
            get() = binding.container
        override val label: TextView
            get() = binding.label
        override val shape: ImageView
            get() = binding.badge
        override val accessibleShape: ImageView
            get() = binding.icon

        override fun bind(legend: LegendEntry) {
            super.bind(legend)

            // This checks isChartAccessibilityEnabled, not the live data used by super.bind. When
            // it is on and the entry has a dash effect, binding.icon, the accessible shape, gets a
            // dashed line in place of the pattern set by super.bind. Entries without a dash effect
            // keep the pattern.
            if(chartAccessibilityPreferenceManager.isChartAccessibilityEnabled()) {
                legend.formLineDashEffect?.let {
                    binding.icon.setImageDrawable(DashedLineDrawable(ResourceColors.getColor(itemContext, R.color.accessible_line_color), it, legend.formLineWidth))
                }
            }

        }

    }

    companion object
}
