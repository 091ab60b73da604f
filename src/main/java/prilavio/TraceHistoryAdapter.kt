/*
 * Shows a list of performance traces as rows with duration, detail count and name, and passes a
 * tapped trace to the given listener. The list is only read by position here, so changes to the
 * history need a new adapter or a notify call to appear.
 */
package prilavio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TraceRowBinding
import app.performance.PerformanceTrace
import com.zennetec.requestor.mam.blackberry.R

class TraceHistoryAdapter(
    private val debugTraceHistory: List<PerformanceTrace>,
    private val debugDrawerTraceSelectedListener: TraceSelectedListener
) : RecyclerView.Adapter<TraceHistoryAdapter.TraceHistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TraceHistoryViewHolder {
        val binding = androidx.databinding.DataBindingUtil.inflate<TraceRowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_debug_drawer_history,
            parent,
            false
        )

        return TraceHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TraceHistoryViewHolder, position: Int) {
        val debugDrawerTrace = debugTraceHistory[position]
        val binding = holder.binding

        // run executes only for a non-null duration, with this as the value formatted into the
        // string; a null duration leaves binding.duration unassigned.
        debugDrawerTrace.durationMillis?.run {
            binding.duration = holder.itemView.resources.getString(
                R.string.debug_drawer_time_duration_milliseconds,
                this
            )
        }
        binding.apiCount = debugDrawerTrace.detailCount.toString()
        binding.traceName = debugDrawerTrace.displayName
        // The listener is set again on every bind, so a recycled row always reports the trace at
        // its current position.
        holder.itemView.setOnClickListener {
            debugDrawerTraceSelectedListener.onTraceSelected(debugDrawerTrace)
        }
    }

    override fun getItemCount(): Int {
        return debugTraceHistory.size
    }

    class TraceHistoryViewHolder(val binding: TraceRowBinding) : RecyclerView.ViewHolder(binding.root)

    interface TraceSelectedListener {
        fun onTraceSelected(debugDrawerTrace: PerformanceTrace)
    }
}
