/*
 * Shows a chat message followed by a horizontal carousel of picture options, where the centred
 * picture is the current choice and tapping it submits it. configure builds the view holder and
 * sets the lateinit views, the layout manager, the adapter, the snap helper and the listeners, so
 * it must run before bind, which uses dotsView and recyclerView. bind loads a
 * PictureCarouselViewModel's options into listAdapter and the dots. When scrolling stops, the
 * scroll listener reads the centred item's Option to fill the title, description and button.
 * viewModel and savedSelectedDotIndex are shared between bind, the scroll listener and the item
 * click handler.
 */
package com.zennetec.nowchat.ui.controls.inline.imageCarousel

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlPictureCarouselBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.ThemingManager.Companion.ChatBubbleTheme
import com.zennetec.nowchat.network.ThemingManager.Companion.ViewBackgroundTheme
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.ListAdapter
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.PictureCarouselViewModel
import com.zennetec.nowchat.ui.views.DotsView
import com.zennetec.nowchat.utilities.ImageLoader

internal class PictureCarouselInlineControl(
        val imageLoader: ImageLoader,
        val interactionHandler: UIInteractionHandler,
        internal val themingManager: ThemingManager,
        val application: Application
) : InlineControl {

    /**
     * Last model passed to bind; until bind sets it, tapping the centred item sends nothing.
     */
    private var viewModel: PictureCarouselViewModel? = null

    lateinit var layoutManager: HorizontalPickerLayoutManager
    private val snapHelper = LinearSnapHelper()
    lateinit var recyclerView: RecyclerView
    lateinit var dotsView: DotsView
    /**
     * Layout position of the item centred when scrolling last stopped; bind scrolls back to it,
     * and it returns to 0 after an option is submitted.
     */
    var savedSelectedDotIndex: Int = 0

    companion object {
        /**
         * Each cell's width as a fraction of the RecyclerView width, e.g. 1000 px gives
         * ceil(550.0) = 550 px.
         */
        const val CENTER_IMAGE_WIDTH_SCALE = 0.55F
        /**
         * Scale of items at the list's edge; with a 1000 px list, a child centred at 250 px gets
         * fraction 1 - 250/500 = 0.5 and scale 0.8 + 0.2 * 0.5 = 0.9.
         */
        const val EDGE_IMAGES_SMALL_SIZE_SCALE = 0.8F
    }

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): InlineControlViewHolder {

        val viewHolder = PictureCarouselViewHolder(inlineControlContainerBinding)
        val context = inlineControlContainerBinding.root.context

        layoutManager = HorizontalPickerLayoutManager(context, EDGE_IMAGES_SMALL_SIZE_SCALE)
        dotsView = viewHolder.binding.carouselDotsView
        recyclerView = viewHolder.binding.recyclerView

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = listAdapter

        // Posted so the RecyclerView has been measured; before layout its width is 0 and so would
        // be the padding.
        recyclerView.post {
            // We need to offset the RecyclerView items so that images are centered horizontally
            val offset = recyclerView.width / 2
            // Half-width padding on both sides lets the first and last items reach the horizontal
            // centre.
            recyclerView.setPadding(offset, 0, offset, 0)
            // Attach our snap helper which centers the items after scrolling
            snapHelper.attachToRecyclerView(recyclerView)

            // Caps horizontal fling speed at 3000 by flinging again with the clamped value and
            // consuming the event, e.g. -5000 becomes -3000; slower flings return false and get
            // default handling. This replaces the fling listener set by attachToRecyclerView.
            recyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {
                val MAX_VELOCITY = 3000
                override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                    var velX = velocityX
                    var velY = velocityY
                    if (Math.abs(velX) > MAX_VELOCITY) {
                        velX = if (velX > 0) MAX_VELOCITY else -MAX_VELOCITY
                        recyclerView.fling(velX, velY)
                        return true
                    }
                    return false
                }
            }
        }

        // Refreshes the caption, button and dots from whichever item the snap helper considers
        // centred once scrolling comes to rest.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = snapHelper.findSnapView(layoutManager) ?: return
                    // The item's tag holds the Option set in onBindViewHolder; nothing is refreshed
                    // if no snap view is found.
                    viewHolder.binding.descriptionTextView.text = (snapView?.tag as Option<*>).description
                    viewHolder.binding.titleTextView.text = (snapView.tag as Option<*>).displayValue

                    // Clicking the centred view runs its item click handler, which submits that
                    // option because it is the snap view.
                    viewHolder.binding.imageCarouselMaterialButton.setOnClickListener {
                        snapView.callOnClick()
                        dotsView.reset()
                    }

                    val selectedPosition = recyclerView.getChildLayoutPosition(snapView)
                    dotsView.selectTab(selectedPosition)
                    savedSelectedDotIndex = selectedPosition
                }
            }
        })

        return viewHolder
    }

    /**
     * Items count as the same when their Options are equal.
     */
    internal val listAdapter: ListAdapter<Option<*>, PictureCarouselInlineControl.PictureViewHolder> = object : ListAdapter<Option<*>, PictureCarouselInlineControl.PictureViewHolder>(object : ListAdapter.ListDiffCallback<Option<*>>() {
        override fun areItemsTheSame(oldItem: Option<*>, newItem: Option<*>) = oldItem == newItem
    }) {

        override fun onBindViewHolder(holder: PictureCarouselInlineControl.PictureViewHolder, position: Int) {
            val option = getItem(position)
            // A null option loads an empty path, and the drawable is passed as the placeholder.
            imageLoader.loadImage(holder.itemView.findViewById<android.widget.ImageView>(R.id.imageView)!!, option?.attachment
                    ?: "", R.drawable.ic_image_black_128dp)
            // The scroll listener reads this tag to fill the title and description.
            holder.itemView.tag = option
            holder.itemView.setOnClickListener {
                // Only the centred item submits; any other tapped item is scrolled to the centre
                // by its horizontal snap distance, or 0 if none is computed.
                if (it == snapHelper.findSnapView(layoutManager)) {
                    viewModel?.let {
                        interactionHandler.handleInlineViewModel(it, option)
                        dotsView.reset()
                        savedSelectedDotIndex = 0
                    }
                } else {
                    recyclerView.smoothScrollBy(snapHelper.calculateDistanceToFinalSnap(layoutManager, it)?.get(0)
                            ?: 0, 0)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_picture_carousel, parent, false)
            val imageWidth = Math.ceil((parent.width * CENTER_IMAGE_WIDTH_SCALE).toDouble()).toInt()
            view.layoutParams = RecyclerView.LayoutParams(imageWidth, view.layoutParams.height)
            return PictureViewHolder(view)
        }

    }

    inner class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    internal inner class PictureCarouselViewHolder(inlineControlContainerBinding: InlineControlContainerBinding)
        : InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_picture_carousel) {

        val binding: InlineControlPictureCarouselBinding = InlineControlPictureCarouselBinding.bind(holderView)

        override fun bind(model: InlineViewModel?, unused: RecyclerView, onClick: () -> Unit) {
            // Models of any other type are ignored.
            val pictureCarouselViewModel = model as? PictureCarouselViewModel ?: return

            // Binding the same model again keeps the current list and scroll position.
            if (viewModel == pictureCarouselViewModel)
                return

            viewModel = pictureCarouselViewModel

            binding.textView.text = pictureCarouselViewModel.message
            listAdapter.setList(pictureCarouselViewModel.options)

            dotsView.configure(pictureCarouselViewModel.options.size)

            // The 1 px smooth scroll after jumping to the saved index makes the list settle and
            // then go idle, which runs the scroll listener's idle branch to fill the caption and
            // dots.
            recyclerView.post {
                recyclerView.scrollToPosition(savedSelectedDotIndex)
                recyclerView.smoothScrollBy(1, 0)
            }
        }

        /**
         * Themes the button, the container background and the message text.
         */
        override fun theme(themingManager: ThemingManager) {
            themingManager.themeButtonTextView(binding.imageCarouselMaterialButton)
            themingManager.themeBackground(binding.container, ViewBackgroundTheme.BOT_BACKGROUND)
            themingManager.themeChatBubbleTextView(binding.textView, ChatBubbleTheme.BOT_THEME)
        }

    }
}
