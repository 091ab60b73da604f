/*
 * Shows an image the user sent, together with an indicator for its sync state. Binding loads the
 * model's imageUrl and shows the indicator only when syncing failed. Tapping the image opens a
 * full-size preview, and tapping the failed indicator asks uiInteractionHandler to refresh the
 * conversation. Theming is applied once in theme() rather than on every bind.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlImageResponseBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.ImageResponseClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment
import com.zennetec.nowchat.utilities.ImageLoader

internal class ImageResponseControl(private val imageLoader: ImageLoader,
                           internal val uiInteractionHandler: UIInteractionHandler): InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding) = ImageResponseViewHolder(inlineControlContainerBinding)

    internal inner class ImageResponseViewHolder(inlineControlContainerBinding: InlineControlContainerBinding) : InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_image_response) {

        private val binding = InlineControlImageResponseBinding.bind(holderView)

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            if (model is ImageResponseClientMessageViewModel) {
                // Clears the recycled holder's previous bitmap before loading this model's image.
                binding.imageView.setImageBitmap(null)
                imageLoader.loadImage(binding.imageView, model.imageUrl, R.drawable.ic_image_black_128dp)
                // An exhaustive when over the three sync states, in which only FAILED shows the
                // indicator. PENDING and COMPLETE set it INVISIBLE, so it still takes its space in
                // the layout and the row does not shift when the state changes.
                binding.syncStatus.visibility = when(model.syncStatus) {
                    ViewModelPresentationState.Collapsed.SyncStatus.PENDING -> View.INVISIBLE
                    ViewModelPresentationState.Collapsed.SyncStatus.FAILED -> View.VISIBLE
                    ViewModelPresentationState.Collapsed.SyncStatus.COMPLETE -> View.INVISIBLE
                }
                // The listener is attached only when the context is an AppCompatActivity, because
                // the preview is shown through supportFragmentManager.
                val appCompatActivity = itemView.context as? AppCompatActivity
                appCompatActivity?.apply {
                    itemView.setOnClickListener {
                        onClick()
                        LargeImagePreviewDialogFragment.create(model.imageUrl, null).also {
                            it.show(supportFragmentManager, "image")
                        }
                    }
                }

                // This can only be tapped while visible, which happens only in the FAILED state.
                // onClick runs first, then refreshConversation.
                binding.syncStatus.setOnClickListener {
                    onClick()
                    uiInteractionHandler.refreshConversation()
                }
            }
        }

        // Unlike the image output control, this holder uses the ThemingManager at once and does
        // not store it, so bind does not depend on theme having run first.
        override fun theme(themingManager: ThemingManager) {
            themingManager.themeResponseSyncError(binding.syncStatus)
            themingManager.themeBackground(binding.imageView, ThemingManager.Companion.ViewBackgroundTheme.INPUT_BOX)
        }
    }
}
