/*
 * Shows a chat conversation as a RecyclerView list of InlineViewModel items, each drawn by an
 * InlineControl looked up in inlineControlMap. getItemViewType packs the control's key index and
 * the avatar column's visibility into one int, and onCreateViewHolder unpacks it to build, theme
 * and size each holder once. onBindViewHolder then loads the avatar, decides whether a timestamp
 * shows, binds the item with the latest click callback and sets its accessibility description.
 * Timestamp decisions keep state across binds in minDate, maxDate and visibleTimestamps, so what
 * shows depends on which rows were bound earlier.
 */
package com.zennetec.nowchat.ui

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.MessageSyncMonitor
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.AllTopicsButtonViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LoadingIndicatorViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlCardViewModel
import com.zennetec.nowchat.ui.models.PromotedTopicsViewModel
import com.zennetec.nowchat.ui.models.SeparatorViewModel
import com.zennetec.nowchat.ui.models.SkipQuestionButtonViewModel
import com.zennetec.nowchat.ui.models.TableOutputViewModel
import com.zennetec.nowchat.ui.models.TypingIndicatorViewModel
import com.zennetec.nowchat.utilities.ImageLoader
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.MarkdownUtils
import com.zennetec.nowchat.utilities.PicassoCircleTransform
import javax.inject.Provider
import java.text.DateFormat
import java.util.Date
import java.util.HashSet
import kotlin.math.max
import kotlin.math.min

internal class ConversationAdapter(
    /**
     * Inline Controls are created based on this map of key: InlineControl class,
     * value: Provider of its InlineControl implementation.
     */
    private val inlineControlMap: Map<Class<out InlineControl>, @JvmSuppressWildcards Provider<InlineControl>>,
    /**
     * Utility for loading images.
     */
    private val imageLoader: ImageLoader,
    /**
     * Utility for theming.
     */
    private val themingManager: ThemingManager,
    /**
     * Utility for launching links.
     */
    private val linkLauncher: LinkLauncher,
    /**
     * Utility for monitoring message sync.
     */
    private val messageSyncMonitor: MessageSyncMonitor,
    /**
     * Renders Markdown formatting in text displayed in control UI.
     */
    private val markdownUtils: MarkdownUtils,
    resources: Resources,
) : ListAdapter<InlineViewModel, InlineControlViewHolder>(diffUtil) {
    /**
     * The date format to display for message times.
     */
    val dateFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    /**
     * Reference to the attached [RecyclerView].
     */
    var recyclerView: RecyclerView? = null

    /**
     * Array of keys into [inlineControlMap], from which view types are encoded.
     */
    private val orderedKeys = inlineControlMap.keys.toTypedArray()
    /**
     * One drawable serves as the placeholder and error image for every loaded avatar, and as the
     * image when an item has no avatarPath.
     */
    private var defaultAvatar: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.avatar_default, null)

    /**
     * This must come after the defaultAvatar declaration, because initializers run in source order
     * and the drawable would still be null otherwise.
     */
    init {
        themingManager.themeDefaultAvatar(defaultAvatar)
    }

    private var onControlClick: () -> Unit = {}
    /**
     * With maxDate at 0 and minDate at Long.MAX_VALUE, no real date can fall inside the 30-second
     * window, so the first dated row bound always shows its time.
     */
    private var maxDate: Long = 0L
    private var minDate = Long.MAX_VALUE
    /**
     * A date in this set keeps its label on every later bind, even when it lies inside the window.
     */
    private val visibleTimestamps = HashSet<Long>()

    private fun applyContentDescription(viewHolder: InlineControlViewHolder, viewModel: InlineViewModel) {
        // Typing indicators are left out of the agent suffix even when start-aligned.
        val agent = if (viewModel.alignment == Alignment.START && viewModel !is TypingIndicatorViewModel) {
            ", from agent "
        } else {
            ""
        }

        val dateContentDescription = viewModel.date?.let { ", ${dateFormat.format(it)}" } ?: ""
        var accessibilityString = viewModel.accessibilityString

        val accessibilityStringRes = viewModel.accessibilityStringRes

        // An explicit accessibilityString wins, and the string resource is read only when none is
        // given.
        if (accessibilityString == null && accessibilityStringRes != null) {
            accessibilityString = viewHolder.itemView.resources.getString(accessibilityStringRes)
        }

        // For example, "Hello" on a start-aligned row with a date gives "Hello, from agent , "
        // followed by the short time.
        val outputString = (accessibilityString ?: "") + agent + dateContentDescription

        viewHolder.itemView.contentDescription = outputString
    }

    private fun configureAvatar(avatarImageView: ImageView, visibilityState: Int) {
        // The encoded states 0, 1 and 2 become 0, 4 and 8, which are View.VISIBLE, View.INVISIBLE
        // and View.GONE.
        avatarImageView.visibility = visibilityState * androidViewVisibilityMapFactor
    }

    private fun configureDate(viewHolder: InlineControlViewHolder, position: Int) {
        val date = getItem(position)?.date
        val nextDate = if (position < itemCount - 1) getItem(position + 1)?.date else null

        // A time is hidden when missing, when the next row has the same date, or when it is new
        // and within 30 seconds of the range already shown; otherwise it is shown and widens that
        // range.
        val text = when {
            date == null -> null
            date == nextDate -> null
            // For example, after 1,000,000 is shown, a new date of 1,020,000 is hidden, but
            // 1,040,000 is shown and raises maxDate.
            !visibleTimestamps.contains(date) &&
                date <= (maxDate + milliSecondsBetweenTimestamps) && date >= (minDate - milliSecondsBetweenTimestamps) -> null
            else -> {
                visibleTimestamps.add(date)
                minDate = min(minDate, date)
                maxDate = max(maxDate, date)
                dateFormat.format(Date(date))
            }
        }

        viewHolder.containerBinding.dateTextView.text = text
        // GONE rather than INVISIBLE, so rows without a time take up no space for it.
        viewHolder.containerBinding.dateTextView.visibility = if (viewHolder.containerBinding.dateTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        themingManager.themeTimestampTextView(viewHolder.containerBinding.dateTextView)
    }

    private fun decodeViewType(viewType: Int): Pair<Class<out InlineControl>, Int> {
        // For example, view type 8 gives state 8 % 3 = 2 and key index (8 - 2) / 3 = 2.
        val position = viewType % avatarVisibilityStateCount
        val modelIndex = (viewType - position) / 3
        return orderedKeys[modelIndex] to position
    }

    private fun directionChanged(viewModel: InlineViewModel, otherViewModel: InlineViewModel?): Boolean =
            viewModel.alignment != otherViewModel?.alignment

    private fun encodeViewType(position: Int, viewModel: InlineViewModel, orderedKeysIndex: Int) =
            // The view type is encoded as:
            //  [(3 * orderedKeysIndex) + avatar visibility state]
            // where the avatar visibility state is the View visibility of the avatar divided by 4:
            //  0: avatar shown (View.VISIBLE)
            //  2: entire avatar column hidden (View.GONE)
            // When the visibility is set, this value is multiplied by 4 again.
            (orderedKeysIndex * 3) + (
                    when (viewModel.alignment) {
                        // For example, key index 2 with END alignment gives 6 + 8 / 4 = 8.
                        Alignment.END,
                        Alignment.NONE -> View.GONE // END and NONE have no avatar column
                        else -> when (viewModel) {
                            is LoadingIndicatorViewModel,
                            is SeparatorViewModel,
                            is AllTopicsButtonViewModel,
                            is SkipQuestionButtonViewModel,
                            is TableOutputViewModel,
                            is OutputHtmlCardViewModel,
                            is PromotedTopicsViewModel -> View.GONE // and certain types also have no avatar column
                            else -> View.VISIBLE
                        }
                    }) / androidViewVisibilityMapFactor

    override fun getItemViewType(position: Int): Int {
        val viewModel = getItem(position) ?: return super.getItemViewType(position)
        // If the class is not a key in inlineControlMap, an index one past the last key is encoded.
        // onCreateViewHolder then falls back to a server message holder.
        val orderedKeysIndex = orderedKeys.indexOf(viewModel.controlClass.java)
        // Because the visibility state is part of the type, RecyclerView only reuses a holder for
        // rows with the same avatar layout.
        return when (orderedKeysIndex) {
            -1 -> encodeViewType(position, viewModel, orderedKeys.size)
            else -> encodeViewType(position, viewModel, orderedKeysIndex)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that each bind can pass the RecyclerView to the holder.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun submitListWithOnClickCallback(list: List<InlineViewModel>?, onClick: () -> Unit) {
        // The callback is stored before submitList so that binds caused by the new list use it.
        this.onControlClick = onClick
        submitList(list)
    }

    override fun onBindViewHolder(holder: InlineControlViewHolder, position: Int) {
        getItem(position)?.avatarPath?.let {
            // The circle transform and default avatar also cover a failed load.
            imageLoader.loadImage(holder.containerBinding.avatarImageView, it, null, PicassoCircleTransform(), defaultAvatar)
        } ?: holder.containerBinding.avatarImageView.setImageDrawable(defaultAvatar)

        configureDate(holder, position)

        // While detached, only the avatar and the date are set, and the control itself is not
        // bound.
        recyclerView?.let { recycler ->
            holder.bind(getItem(position), recycler, onControlClick)
            // Binding happens first, so the description set here replaces any the control sets.
            getItem(position)?.let {
                // Apply the content description after binding
                applyContentDescription(holder, it)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InlineControlViewHolder {
        val visibilityState = viewType % avatarVisibilityStateCount
        // A key index equal to orderedKeys.size marks an unmapped class, so modelKey stays null.
        val modelKey = if (viewType / avatarVisibilityStateCount < orderedKeys.size) decodeViewType(viewType).first else null
        val containerBinding = InlineControlContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val provider = modelKey?.let { inlineControlMap[it] }
        val inlineControl = provider?.get()

        return if (inlineControl != null) {
            inlineControl.configure(containerBinding)
        } else {
            // This holder also covers a provider that is missing or returns null.
            ServerMessageInlineControl.ServerMessageViewHolder(containerBinding, linkLauncher, markdownUtils)
        }.apply {
            // Theming and avatar visibility are set here, once per holder, not on every bind.
            theme(themingManager)
            configureAvatar(containerBinding.avatarImageView, visibilityState)
        }
    }

    override fun onViewDetachedFromWindow(holder: InlineControlViewHolder) {
        // Clear animations for this viewholder.
        holder.itemView.clearAnimation()
        // Clearing both views stops running animations on a detached row.
        holder.containerBinding.inlineControlContainer.clearAnimation()
    }

    companion object {
        private const val avatarVisibilityStateCount = 3
        private const val milliSecondsBetweenTimestamps = 30 * 1000 // 30 seconds
        /**
         * View visibility constants are multiples of 4, so dividing by 4 fits them into three
         * states.
         */
        const val androidViewVisibilityMapFactor = 4

        val diffUtil = object : DiffUtil.ItemCallback<InlineViewModel>() {
            // Rows match by id, and their contents match only when the runtime class is the same
            // and hasSameVisualRepresentation agrees, so a changed class redraws the row.
            override fun areItemsTheSame(oldItem: InlineViewModel, newItem: InlineViewModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: InlineViewModel, newItem: InlineViewModel) =
                oldItem::class == newItem::class && oldItem.hasSameVisualRepresentation(newItem)
        }
    }
}
