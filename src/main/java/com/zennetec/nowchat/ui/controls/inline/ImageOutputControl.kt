/*
 * Shows a bot-sent image in the chat list. The control only creates the view holder, and the
 * holder loads the model's imageUrl through the shared ImageLoader and opens a full-size preview
 * dialog when tapped. theme must be called before bind, because bind reads the lateinit
 * themingManager that theme stores.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlImageOutputBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.ImageOutputViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment
import com.zennetec.nowchat.utilities.ImageLoader

internal class ImageOutputControl(private val imageLoader: ImageLoader): InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding) = ImageOutputViewHolder(inlineControlContainerBinding)

    internal inner class ImageOutputViewHolder(inlineControlContainerBinding: InlineControlContainerBinding) : InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_image_output) {

        internal lateinit var themingManager: ThemingManager

        val binding = InlineControlImageOutputBinding.bind(holderView)

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            // Models of any other type leave the holder untouched.
            if (model is ImageOutputViewModel) {
                // Clears any bitmap left from a previously bound row before loading the new image,
                // so a recycled holder does not keep showing the old picture. A default drawable
                // resource is passed to the loader with the URL.
                binding.imageView.setImageBitmap(null)
                themingManager.themeBackground(binding.imageView, ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND)
                imageLoader.loadImage(binding.imageView, model.imageUrl, R.drawable.ic_image_black_128dp)
                // The preview dialog needs a supportFragmentManager, so the tap listener is
                // attached only when the row's context is an AppCompatActivity. onClick runs
                // before the dialog is shown.
                val appCompatActivity = itemView.context as? AppCompatActivity
                appCompatActivity?.apply {
                    itemView.setOnClickListener {
                        onClick()
                        LargeImagePreviewDialogFragment.create(model.imageUrl, null).also {
                            it.show(supportFragmentManager, "image")
                        }
                    }
                }
            }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
        }
    }
}
