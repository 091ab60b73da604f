/*
 * Shows choices as a grid of images with labels, with at most one selected at a time, held in the
 * mutable selected field. Each holder's bind reads that field to set the binding's selected flag
 * and to choose the image. A click reports the choice to the listener, stores it and redraws every
 * item, so the old selection is drawn unselected.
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

class ImageChoiceAdapter(
    private val choices: List<Choice>,
    private val listener: ChoiceSelectionListener?,
    private val input: Input,
    private var selected: Choice?
):RecyclerView.Adapter<ImageChoiceAdapter.ImageRadioViewHolder>() {

    inner class ImageRadioViewHolder(private val binding: GridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val image = itemView.findViewById<NowImageView>(R.id.grid_item_image)
        private val title = itemView.findViewById<TextView>(R.id.grid_item_title)
        
        private fun onItemClick(choice: Choice, it: View) {
            listener?.selectChoice(choice)
            selected = choice
            notifyDataSetChanged()
        }

        fun bind(position: Int) {
            val choice = choices[position]
            // The comparison uses Choice equality, and a null selected leaves every item
            // unselected.
            binding.selected = selected == choice
            image.isEnabled = !input.readOnly
            title.text = choice.label
            // A blank or missing selected image URL counts as absent, so a selected choice whose
            // selectedImageUrl is " " shows imageUrl.
            val selectedModel = choice.selectedImageUrl?.takeUnless { it.isBlank() }
            val previewModel = if (binding.selected == true) {
                selectedModel ?: choice.imageUrl
            } else {
                choice.imageUrl
            }
            val url = UrlModel(previewModel)

            image.setErrorDrawable(R.drawable.ic_no_image)
            image.loadModel(url)
            image.setOnClickListener{ onItemClick(choice, it) }
            // This applies the selected flag to the layout at once rather than on the next frame,
            // so a recycled view does not briefly show its old state.
            binding.executePendingBindings()
        }
    }
    override fun onBindViewHolder(holder: ImageRadioViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageRadioViewHolder {
        val binding = GridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageRadioViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return choices.size
    }
}
