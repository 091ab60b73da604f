/*
 * Generic RecyclerView adapter that keeps a copy of its items, applies new lists through DiffUtil
 * using a subclass ListDiffCallback, and publishes tapped items on selectedItemObservable whenever
 * super.onBindViewHolder runs.
 */
package com.zennetec.nowchat.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.NowChatLog
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Completable

/**
* Adapter using supplied list to populate the items
*/
internal abstract class ListAdapter<T, VH : RecyclerView.ViewHolder>(
	val diffUtilCallback: ListDiffCallback<T>
) : RecyclerView.Adapter<VH>() {

	internal abstract class ListDiffCallback<in T> {
		abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

		open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
	}

	private var data: List<T> = listOf()

	val size: Int
		get() = data.size

	fun getItem(position: Int): T? {
		return data.getOrNull(position)
	}

	/**
	 * As a PublishSubject, it gives each tapped item only to subscribers present at tap time and
	 * replays nothing.
	 */
	var selectedItemObservable: PublishSubject<T> = PublishSubject.create()
		private set

	override fun getItemCount(): Int {
		return data.size
	}

	override fun onBindViewHolder(holder: VH, position: Int) {
		val dataAtPosition = data.getOrNull(position)
		dataAtPosition?.let { item ->
			holder.itemView.setOnClickListener {
				selectedItemObservable.onNext(item)
			}
		}
	}

	fun setList(list: List<T>?) {
		var diffResult: DiffUtil.DiffResult? = null

		// Completable.create runs its block on subscribe, here on the calling thread, so the diff
		// is computed synchronously against the current data before that data is replaced.
		val callback = Completable.create {
			diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
				override fun getOldListSize(): Int = data.size

				override fun getNewListSize(): Int = list?.size ?: 0

				override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int):
					Boolean {

					val old = getItem(oldItemPosition)
					val next = list?.get(newItemPosition)

					// A null on either side, such as a null element in the list, counts as a
					// different item.
					return if (old == null || next == null) {
						false
					} else {
						diffUtilCallback.areItemsTheSame(old, next)
					}
				}

				override
				fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
					val old = getItem(oldItemPosition)
					val next = list?.get(newItemPosition)

					return if (old == null || next == null) {
							false
						} else {
						diffUtilCallback.areContentsTheSame(old, next)
					}
				}
			})

			NowChatLog.d("ListAdapter: Number of items: " + (list?.size ?: 0))
			it.onComplete()
		}

		callback.subscribe {
			// data is swapped after the diff but before dispatchUpdatesTo, so the resulting
			// notifications see the new list; a null list becomes empty.
			this.data = list?.toList() ?: listOf()
			diffResult?.dispatchUpdatesTo(this)
		}
	}
}
