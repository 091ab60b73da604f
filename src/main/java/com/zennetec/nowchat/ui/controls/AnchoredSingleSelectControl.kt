/*
 * Shows items in a vertical RecyclerView and turns the adapter's selection stream into
 * SingleSelectControlResult values. configure must run first, because setItems uses the adapter it
 * stores.
 */
package com.zennetec.nowchat.ui.controls

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetec.nowchat.databinding.ControlListSelectBinding
import com.zennetec.nowchat.ui.BindableViewHolder
import com.zennetec.nowchat.ui.ListAdapter
import io.reactivex.rxjava3.core.Observable

class AnchoredSingleSelectControl<T, VH: BindableViewHolder<T>> {
    internal data class SingleSelectControlResult<T>(var selectedItem: T)

    internal lateinit var adapter: ListAdapter<T, VH>

    internal fun configure(parentView: ViewGroup,
                  items: List<T>,
                  adapter: ListAdapter<T, VH>): Observable<SingleSelectControlResult<T>> {
        /**
         * Passing true for attachToRoot adds the inflated list straight to parentView.
         */
        val binding = ControlListSelectBinding.inflate(LayoutInflater.from(parentView.context), parentView, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(parentView.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setList(items)
        this.adapter = adapter
        /**
         * Each item the adapter emits is wrapped in a new result, and nothing is filtered out.
         */
        return adapter.selectedItemObservable.map { SingleSelectControlResult(it) }
    }

    fun setItems(items: List<T>) = adapter.setList(items)
}
