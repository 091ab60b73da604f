/*
 * Shows each entry of a multi-entry parameter as a swipeable row that holds its own nested list.
 * The outer ListAdapter diffs ParamValueWrapper items, and each view holder owns a
 * ParamValueAdapter that renders the wrapper's grouped or single string value against the shared
 * param. Taps on a row's frame and on its duplicate button both report the wrapper to the one
 * ParamValueListener. Every row's swipe listener is built on a single SwipeLayoutManager owned by
 * the adapter.
 */
package com.zennetec.mobilesky.ui.params

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowMultiEntryReviewBinding
import app.screen.SwipeLayoutManager
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

class MultiEntryReviewAdapter(
    private val param: Param?,
    private val lifecycleOwner: LifecycleOwner,
    private val multiEntryParamValueListener: ParamValueListener
) :
    androidx.recyclerview.widget.ListAdapter<ParamValueWrapper, MultiEntryReviewAdapter.MultiEntryReviewViewHolder>(DIFF_CALLBACK) {

    /**
     * One instance is shared by every row this adapter creates, so all rows' swipe listeners refer
     * to the same manager.
     */
    private val swipeLayoutCloser = SwipeLayoutManager()

    override fun onBindViewHolder(holder: MultiEntryReviewViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiEntryReviewViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<RowMultiEntryReviewBinding>(LayoutInflater.from(parent.context), R.layout.row_multi_entry_review, parent, false)

        return MultiEntryReviewViewHolder(param, lifecycleOwner, binding, multiEntryParamValueListener, swipeLayoutCloser)
    }

    inner class MultiEntryReviewViewHolder(
        private val param: Param?,
        private val lifecycleOwner: LifecycleOwner,
        private val binding: RowMultiEntryReviewBinding,
        private val multiEntryParamValueListener: ParamValueListener,
        private val swipeLayoutCloser: SwipeLayoutManager
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Created once per holder in init and reused across binds; bind reads the same adapter
         * back through recyclerView.adapter.
         */
        private var adapter: ParamValueAdapter

        init {
            with(binding.recyclerView) {
                // The nested list needs its own layout manager, set once when the holder is
                // created rather than on every bind.
                layoutManager = LinearLayoutManager(context)
            }
            adapter = ParamValueAdapter().apply { setListener(multiEntryParamValueListener) }
            binding.recyclerView.adapter = adapter
        }

        fun bind(paramValueWrapper: ParamValueWrapper) {
            with(binding) {
                (recyclerView.adapter as ParamValueAdapter).apply {
                    // The wrapper's id is passed as the selected position before any values are
                    // submitted. Only GroupedParamValue and StringParamValue submit anything; any
                    // other value type submits nothing to the inner adapter.
                    setSelectedPosition(paramValueWrapper.id)
                    when (val paramValueSel = paramValueWrapper.paramValue) {
                        is GroupedParamValue -> submitGroupedValues(param, paramValueSel)
                        is StringParamValue -> submitSingleValue(param, paramValueSel)
                        else -> {
                        }
                    }
                }

                // Listeners are reassigned on every bind so the lambdas capture the wrapper shown
                // now, not one from a recycled row.
                frameLayout.setOnClickListener { view ->
                    onRemoveClick(paramValueWrapper, view)
                }

                swipeLayout.addSwipeListener(SwipeLayoutManager.SwipeListener(swipeLayoutCloser))

                duplicateButton.setOnClickListener { view ->
                    onDuplicateClick(paramValueWrapper, view)
                }
            }
        }

        private fun onRemoveClick(paramValueWrapper: ParamValueWrapper, view: View) {
            // The listener receives only the wrapper; the view argument is unused, and the
            // duplicate handler below makes the same call.
            multiEntryParamValueListener.onParamValueChanged(paramValueWrapper)
        }

        private fun onDuplicateClick(paramValueWrapper: ParamValueWrapper, view: View) {
            multiEntryParamValueListener.onParamValueChanged(paramValueWrapper)
        }
    }

    companion object {
        /**
         * Both checks use equals, so a wrapper whose contents differ counts as a different item,
         * and DiffUtil reports a removal plus an insertion instead of an in-place change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ParamValueWrapper>() {
            override fun areItemsTheSame(oldItem: ParamValueWrapper, newItem: ParamValueWrapper): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ParamValueWrapper, newItem: ParamValueWrapper): Boolean {
                return oldItem == newItem
            }
        }
    }
}
