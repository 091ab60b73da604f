/*
 * Shows a list of links as an inline control. bind clears the container and inflates one row per
 * MultiLinkItem. Each row has an underlined label, a description and a context line that is hidden
 * when blank. Tapping a label runs onClick and then opens that item's action through the
 * LinkLauncher. Rows are themed as they are built with the stored themingManager, so theme must
 * run before any bind whose model has items.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlMultiLinkBinding
import com.zennetec.nowchat.databinding.RowMultiLinkItemBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MultiLinkItem
import com.zennetec.nowchat.ui.models.MultiLinkViewModel
import com.zennetec.nowchat.utilities.LinkLauncher

internal class MultiLinkInlineControl(private val linkLauncher: LinkLauncher) : InlineControl {
    internal inner class MultiLinkViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        private val linkLauncher: LinkLauncher
    ) : InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_multi_link) {

        /**
         * Only theme sets this field, and addMultiLinkItemToRow reads it. Building a row before
         * theme has run throws UninitializedPropertyAccessException.
         */
        internal lateinit var themingManager: ThemingManager
        private val binding: InlineControlMultiLinkBinding = InlineControlMultiLinkBinding.bind(holderView)

        private fun addMultiLinkItemToRow(multiLinkItem: MultiLinkItem, onClick: () -> Unit) {
            val inflater = LayoutInflater.from(itemView.context)
            // The row is inflated with attachToParent false, so it joins the container only at the
            // end, after its text and theming are set.
            val multiLinkItemBinding = RowMultiLinkItemBinding.inflate(inflater, binding.multiLinkContainer, false)
            val spannableLabel = SpannableString(multiLinkItem.label).also {
                // The underline runs from 0 to the label's length, so it covers the whole label.
                it.setSpan(UnderlineSpan(), 0, multiLinkItem.label.length, 0)
            }
            multiLinkItemBinding.labelTextView.text = spannableLabel
            // Each listener captures its own item, so a tap opens only that row's action.
            multiLinkItemBinding.labelTextView.setOnClickListener {
                onClick.invoke()
                linkLauncher.launch(itemView.context, multiLinkItem.action)
            }
            multiLinkItemBinding.descriptionTextView.text = multiLinkItem.description
            multiLinkItemBinding.contextTextView.text = multiLinkItem.context
            // A context that is empty or only whitespace, such as "  ", trims to "", so the view
            // is set to GONE and takes no space.
            multiLinkItemBinding.contextTextView.visibility = if (multiLinkItem.context.trim().isEmpty()) GONE else VISIBLE
            themingManager.themeLinkTextView(multiLinkItemBinding.labelTextView)

            binding.multiLinkContainer.addView(multiLinkItemBinding.root)
        }

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            // Clearing first stops rows from an earlier model piling up in a recycled holder. A
            // null model or one of another type leaves the container empty.
            binding.multiLinkContainer.removeAllViews()
            (model as? MultiLinkViewModel)?.also { multiLinkModel ->
                multiLinkModel.multiLinkItems.forEach { multiLinkItem ->
                    addMultiLinkItemToRow(multiLinkItem, onClick)
                }
            }
        }

        override fun theme(themingManager: ThemingManager) {
            // The manager is kept so rows built later in bind can style their labels.
            this.themingManager = themingManager
            themingManager.themeBackground(binding.multiLinkContainer, BOT_BACKGROUND)
        }
    }

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): InlineControlViewHolder {
        return MultiLinkViewHolder(inlineControlContainerBinding, linkLauncher)
    }
}
