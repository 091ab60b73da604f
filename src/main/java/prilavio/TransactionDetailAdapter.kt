/*
 * Lists the transactions of one trace, showing path, SQL count and duration per row, and forwards
 * taps to a listener only for rows that have something to open. As a ListAdapter it diffs each
 * submitted list off the main thread, matching rows by transactionId and redrawing those whose
 * TransactionDetail is not equal. The injected ApiVersion decides whether rows without transaction
 * information stay clickable.
 */
package prilavio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TransactionRowBinding
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ApiVersion

class TransactionDetailAdapter(
    private val transactionSelectedListener: TransactionSelectedListener,
    private val apiVersion: ApiVersion
) : ListAdapter<TransactionDetail, TransactionDetailAdapter.TransactionViewHolder>(
    TransactionDetailDiffCallback
) {

    /**
     * Entries with the same transactionId count as the same row, so a changed detail is updated in
     * place rather than removed and inserted; areContentsTheSame relies on TransactionDetail's
     * equals.
     */
    object TransactionDetailDiffCallback : DiffUtil.ItemCallback<TransactionDetail>() {
        override fun areItemsTheSame(oldItem: TransactionDetail, newItem: TransactionDetail): Boolean {
            return oldItem.transactionId == newItem.transactionId
        }

        override fun areContentsTheSame(oldItem: TransactionDetail, newItem: TransactionDetail): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding = androidx.databinding.DataBindingUtil.inflate<TransactionRowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_debug_drawer_expanded_trace_transaction, parent, false
        )

        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transactionDetail = getItem(position)
        val binding = holder.binding

        binding.title = transactionDetail.path
        // The elvis yields a number or the "--" placeholder, and toString covers both; for example
        // sqlCount 5 shows "5" and a missing count shows "--".
        binding.subtitle = (transactionDetail.transactionInformation?.transactionMetrics?.sqlCount ?: "--").toString()
        binding.value = holder.itemView.resources.getString(
            R.string.debug_drawer_time_duration_milliseconds,
            transactionDetail.duration
        )

        // A row is tappable when any one of the three holds: transaction information exists, it is
        // a web transaction, or the API version is no-code.
        if (transactionDetail.transactionInformation != null || transactionDetail.isWebTransaction || apiVersion.isNoCode) {
            holder.itemView.setOnClickListener {
                transactionSelectedListener.onTransactionSelected(transactionDetail)
            }
        } else {
            // Rows are recycled, so the listener from an earlier bind is removed; clearing the
            // listener alone leaves the view clickable, hence the explicit flag, which a later
            // setOnClickListener with a listener turns back on.
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        }
    }

    class TransactionViewHolder(val binding: TransactionRowBinding) : RecyclerView.ViewHolder(binding.root)

    interface TransactionSelectedListener {
        fun onTransactionSelected(transactionDetail: TransactionDetail)
    }
}
