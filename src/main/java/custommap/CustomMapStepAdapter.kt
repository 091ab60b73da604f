/*
 * Shows navigation instructions as RecyclerView rows, each with the instruction text, the floor
 * name and a small icon. Lists given to submitList are compared by diffCallback to decide which
 * rows change.
 */
package custommap

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NowImageItemBinding
import com.zennetec.requestor.mam.blackberry.R

class CustomMapStepAdapter : ListAdapter<app.indoor.NavigationInstruction, CustomMapStepAdapter.StepViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val binding = DataBindingUtil.inflate<NowImageItemBinding>(LayoutInflater.from(parent.context), R.layout.row_custom_map_step, parent, false)
        return StepViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class StepViewHolder(private val binding: NowImageItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(customMapInstruction: app.indoor.NavigationInstruction) = with(binding) {
            titleView.text = customMapInstruction.text
            // A null floor sets null text, which leaves the subtitle empty.
            subtitleView.text = customMapInstruction.floor?.name
            icon.setImageResource(customMapInstruction.smallIconRes)
        }
    }

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<app.indoor.NavigationInstruction>() {
            // Items count as the same when NavigationInstruction's equals says so.
            override fun areItemsTheSame(oldItem: app.indoor.NavigationInstruction, newItem: app.indoor.NavigationInstruction): Boolean = (oldItem == newItem)
            // Returning false every time makes each matched item rebind on every new list, even
            // when nothing changed.
            override fun areContentsTheSame(oldItem: app.indoor.NavigationInstruction, newItem: app.indoor.NavigationInstruction): Boolean = false
        }
    }
}
