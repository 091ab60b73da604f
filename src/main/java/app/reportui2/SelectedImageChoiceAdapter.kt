/*
 * Shows choices as an image grid that allows several selections, kept in the selected list seeded
 * from initialChoices. A click flips the holder's binding flag, adds or removes the choice in that
 * list, passes the list itself to the listener and rebinds only that position. Rebinding derives
 * the flag again from the list and picks the selected or plain image. Unlike the check box
 * adapter, the list keeps click order and is not sorted.
 */
package app.reportui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.ui.views.NowImageView
import app.databinding.GridItemBinding

class SelectedImageChoiceAdapter(
    private val choices: List<Choice>,
    private val listener: ChoiceSelectionListener?,
    private val input: Input,
    initialChoices: List<Choice>
) :RecyclerView.Adapter<SelectedImageChoiceAdapter.ImageChoiceViewHolder>() {
    val selected = initialChoices.toMutableList()

    inner class ImageChoiceViewHolder(val binding: GridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val image = itemView.findViewById<NowImageView>(R.id.grid_item_image)
        private val title = itemView.findViewById<TextView>(R.id.grid_item_title)

        private fun onItemClick(choiceItem: Choice, position: Int, view: View) {
            // The toggle is decided by the binding's flag, which bind set from selected.contains,
            // so the flag and the list stay in step.
            if (binding.selected != true) {
                binding.selected = true
                selected.add(choiceItem)
            } else {
                binding.selected = false
                selected.remove(choiceItem)
            }

            listener?.setChoices(selected)
            // Only this item is rebound, because a selection here does not change any other item.
            notifyItemChanged(position)
        }
        fun bind(position: Int) {
            val choice = choices[position]
            binding.selected = selected.contains(choice)
            image.isEnabled = !input.readOnly
            title.text = choice.label
            // When the item is selected, a non-blank selectedImageUrl is shown; otherwise imageUrl
            // is shown.
            val selectedModel = choice.selectedImageUrl?.takeUnless { it.isBlank() }
            val previewModel = if (binding.selected == true) {
                selectedModel ?: choice.imageUrl
            } else {
                choice.imageUrl
            }
            val url = UrlModel(previewModel)

            image.setErrorDrawable(R.drawable.ic_no_image)
            image.loadModel(url)
            image.setOnClickListener{ onItemClick(choice, position, it) }
            binding.executePendingBindings()
        }

    }
    override fun onBindViewHolder(holder: ImageChoiceViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageChoiceViewHolder {
        val binding = GridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageChoiceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return choices.size
    }
}
