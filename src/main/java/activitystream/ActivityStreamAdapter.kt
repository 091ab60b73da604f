/*
 * Shows activity stream entries (notes, attachments and field changes) as a flat RecyclerView
 * list. setActivityStreamData flattens the nested sections into activityModels. getItemViewType
 * then classifies each entry, onCreateViewHolder inflates the matching row, and onBindViewHolder
 * casts the model and passes it to that holder. Every row holder extends ActivityViewHolder, which
 * puts a participant header into a container that the subclass supplies. currentUser must be
 * assigned before the first layout pass, because creating and binding attachment rows both read
 * it.
 */
package activitystream

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AttachmentActivityBinding
import app.databinding.AttachmentPreviewBinding
import app.databinding.RowActivityStreamActivityHiddenBinding
import app.databinding.FieldChangeBinding
import app.databinding.FieldChangeItemBinding
import app.databinding.FieldChangesBinding
import app.databinding.NoteActivityBinding
import app.databinding.ParticipantAccessibilityBinding
import app.databinding.ParticipantBinding
import app.databinding.RowAttachmentImageBinding
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.utils.TextScale
import com.zennetec.mobilesky.utils.linkifyHtml
import com.zennetec.mobilesky.utils.linkifyText
import com.zennetec.mobilesky.utils.OfflineImageLoader
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityType
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.ui.views.NowImageView
import java.util.Date

/**
 * Links in note and field-change text are built through clickableSpanBuilder, which every inner
 * holder shares.
 */
class ActivityStreamAdapter(
    private val offlineModeTracker: OfflineModeController,
    private val offlineAttachmentUtils: OfflineImageLoader,
    private val clickableSpanBuilder: LinkSpanFactory
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the flattened, display-ordered copy of the stream, and positions from RecyclerView
     * index straight into it.
     */
    private val activityModels = mutableListOf<ActivityModel>()

    /**
     * This is lateinit, so reading it before assignment throws as soon as an attachment row is
     * created or bound. Its isUserExt flag decides whether attachments are shown or hidden.
     */
    lateinit var currentUser: UserModel

    /**
     * Clears first, so repeated calls replace the list instead of appending. Entries are added
     * group by group, then section by section, which keeps their source order.
     */
    private fun populateActivities(activityStreamData: ActivityStreamData) {
        activityModels.clear()
        activityStreamData.sections.forEach { activityGroups ->
            activityGroups.sections.forEach { activitySection ->
                activityModels.addAll(activitySection.activityModels)
            }
        }
    }

    /**
     * Uses a full notifyDataSetChanged because the flattened list is rebuilt wholesale, with no
     * per-item diff.
     */
    fun setActivityStreamData(activityStreamData: ActivityStreamData) {
        populateActivities(activityStreamData)
        notifyDataSetChanged()
    }

    /**
     * The menu is stored on the shared span builder, so only links built after this call, during
     * later binds, pick it up.
     */
    fun dispatchMenuAction(menu: DestinationStack) {
        clickableSpanBuilder.menu = menu
    }

    override fun getItemCount(): Int {
        return activityModels.size
    }

    /**
     * An ATTACHMENT entry is cast to AttachmentActivityModel, so its type must match its class or
     * this throws ClassCastException. A null or unlisted type yields ItemNone.
     */
    override fun getItemViewType(position: Int): Int {
        val activity: ActivityModel = activityModels[position]
        val type: ActivityType? = activity.type

        return when (type) {
            ActivityType.ATTACHMENT -> {
                val attachmentActivityModel: AttachmentActivityModel =
                    activity as AttachmentActivityModel

                // Image is checked before video, so an attachment for which both isImage() and
                // isVideo() are true is shown as an image row.
                if (attachmentActivityModel.isImage()) {
                    ActivityItemType.ItemAttachmentImage.value
                } else if (attachmentActivityModel.isVideo()) {
                    ActivityItemType.ItemAttachmentVideo.value
                } else {
                    ActivityItemType.ItemAttachmentOther.value
                }
            }

            ActivityType.FIELD_CHANGES -> ActivityItemType.ItemFieldChange.value
            ActivityType.NOTE -> ActivityItemType.ItemNote.value
            else -> ActivityItemType.ItemNone.value
        }
    }

    /**
     * Re-derives the row kind from getItemViewType, so each cast below matches the holder that
     * onCreateViewHolder built for the same type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (ActivityItemType.fromValue(getItemViewType(position))) {
            ActivityItemType.ItemNote -> {
                val noteActivity: NoteActivityModel =
                    activityModels[position] as NoteActivityModel
                (holder as NoteViewHolder).bindNote(noteActivity)
            }

            ActivityItemType.ItemAttachmentOther -> {
                // External users got a HiddenViewHolder for this type, so binding is skipped;
                // casting it to AttachmentViewHolder would fail.
                if (!currentUser.isUserExt) {
                    val attachmentActivity: AttachmentActivityModel =
                        activityModels[position] as AttachmentActivityModel
                    (holder as AttachmentViewHolder).bindAttachment(attachmentActivity)
                }
            }

            // The second argument is true only while offline and when no offline copy exists for
            // the URL. It is computed at bind time, so a change in connectivity takes effect only
            // on rebind.
            ActivityItemType.ItemAttachmentImage -> {
                if (!currentUser.isUserExt) {
                    val imageActivity: AttachmentActivityModel =
                        activityModels[position] as AttachmentActivityModel
                    (holder as ImageAttachmentViewHolder).bindImage(
                        imageActivity,
                        offlineModeTracker.isOfflineValue() &&
                            offlineAttachmentUtils.lookupOfflineUrl(imageActivity.url) == null
                    )
                }
            }

            ActivityItemType.ItemAttachmentVideo -> {
                if (!currentUser.isUserExt) {
                    val imageActivity: AttachmentActivityModel =
                        activityModels[position] as AttachmentActivityModel
                    (holder as VideoAttachmentViewHolder).bindVideo(imageActivity)
                }
            }

            ActivityItemType.ItemFieldChange -> {
                val fieldChangeModel: FieldChangesActivityModel =
                    activityModels[position] as FieldChangesActivityModel
                (holder as FieldChangesViewHolder).bindFieldChanges(fieldChangeModel)
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Each branch returns a holder whose class matches the cast in onBindViewHolder for the same
     * type. For external users, attachment types instead get a hidden row that is never bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (ActivityItemType.fromValue(viewType)) {
            ActivityItemType.ItemNote -> {
                val noteBinding: NoteActivityBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.row_activity_stream_activity_note, parent, false
                )
                return NoteViewHolder(noteBinding)
            }

            ActivityItemType.ItemAttachmentOther -> {
                // The same isUserExt check is repeated in onBindViewHolder; both must agree, or
                // the bind cast fails on a HiddenViewHolder.
                if (!currentUser.isUserExt) {
                    val attachmentBinding: AttachmentActivityBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.row_activity_stream_activity_attachment, parent, false
                    )
                    return AttachmentViewHolder(attachmentBinding)
                }
                val emptyContainer: RowActivityStreamActivityHiddenBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.row_activity_stream_activity_hidden, parent, false
                )
                return HiddenViewHolder(emptyContainer)
            }

            ActivityItemType.ItemAttachmentImage -> {
                if (!currentUser.isUserExt) {
                    val imageActivityBinding: RowAttachmentImageBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.row_activity_stream_activity_attachment_image, parent, false
                    )
                    return ImageAttachmentViewHolder(imageActivityBinding)
                }
                val emptyContainer: RowActivityStreamActivityHiddenBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.row_activity_stream_activity_hidden, parent, false
                )
                return HiddenViewHolder(emptyContainer)
            }

            ActivityItemType.ItemAttachmentVideo -> {
                if (!currentUser.isUserExt) {
                    val videoAttachmentBinding: AttachmentPreviewBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.row_activity_stream_activity_attachment_video, parent, false
                        )
                    return VideoAttachmentViewHolder(videoAttachmentBinding)
                }
                val emptyContainer: RowActivityStreamActivityHiddenBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.row_activity_stream_activity_hidden, parent, false
                )
                return HiddenViewHolder(emptyContainer)
            }

            ActivityItemType.ItemFieldChange -> {
                val fieldChangeBinding: FieldChangesBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.row_activity_stream_activity_field_changes, parent, false
                )
                return FieldChangesViewHolder(fieldChangeBinding)
            }

            // This holder wraps a new empty view, not an inflated row.
            ActivityItemType.ItemNone -> return EmptyViewHolder(view = View(parent.context))
        }
    }

    /**
     * Backs ItemNone rows and is never bound.
     */
    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Placeholder for attachment rows that external users may not see; it carries no data.
     */
    inner class HiddenViewHolder(binding: RowActivityStreamActivityHiddenBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Base for all content rows. Subclasses supply participantContainer, and bindActivity fills it
     * with a freshly inflated participant header.
     */
    abstract inner class ActivityViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val context: Context
            get() = itemView.context

        /**
         * Chooses the accessibility layout when the font scale is at least
         * TextScale.Largest.value, otherwise the compact one. Views are inflated into
         * participantContainer's layout params but not attached.
         */
        private fun createParticipantView(): ParticipantView {
            return if (context.applicationContext.resources.configuration.fontScale >= TextScale.Largest.value) {
                val binding = ParticipantAccessibilityBinding.inflate(
                    LayoutInflater.from(context),
                    participantContainer,
                    false
                )
                LargeParticipantView(binding)
            } else {
                val binding = ParticipantBinding.inflate(
                    LayoutInflater.from(context),
                    participantContainer,
                    false
                )
                CompactParticipantView(binding)
            }
        }

        /**
         * Subclasses return a FrameLayout from their own binding; bindActivity replaces its
         * contents on every bind.
         */
        abstract val participantContainer: FrameLayout

        /**
         * Hides the difference between the two participant bindings so that bindActivity can fill
         * either one through the same calls.
         */
        abstract inner class ParticipantView {
            abstract val titleDot: NowImageView
            abstract val rootView: View
            abstract fun setActivityType(activityType: String)
            abstract fun setDate(date: Date)
            abstract fun setParticipant(user: ParticipantModel)
        }

        /**
         * A new header is inflated on every bind. removeAllViews keeps a recycled holder from
         * stacking the old header beside the new one. The created view is returned so that
         * subclasses can adjust it, for example the title dot.
         */
        open fun bindActivity(activityModel: ActivityModel): ParticipantView {
            val participantView = createParticipantView()
            participantContainer.removeAllViews()
            participantContainer.addView(participantView.rootView)
            participantView.setDate(activityModel.date)
            participantView.setParticipant(activityModel.participant)
            participantView.setActivityType(activityModel.title)

            return participantView
        }

        /**
         * The compact variant writes the title through setText and uses statusIcon as the dot.
         */
        inner class CompactParticipantView constructor(private val binding: ParticipantBinding) :
            ParticipantView() {
            override val titleDot: NowImageView
                get() = binding.statusIcon
            override val rootView: View
                get() = binding.root

            override fun setActivityType(activityType: String) {
                binding.setText(activityType)
            }

            override fun setDate(date: Date) {
                binding.date = date
            }

            override fun setParticipant(user: ParticipantModel) {
                binding.participant = user
            }
        }

        /**
         * The large-text variant writes the title into name and uses badge as the dot.
         */
        inner class LargeParticipantView constructor(private val binding: ParticipantAccessibilityBinding) :
            ParticipantView() {
            override val titleDot: NowImageView
                get() = binding.badge
            override val rootView: View
                get() = binding.root

            override fun setActivityType(activityType: String) {
                binding.name = activityType
            }

            override fun setDate(date: Date) {
                binding.date = date
            }

            override fun setParticipant(user: ParticipantModel) {
                binding.participant = user
            }
        }
    }

    /**
     * Note row that shows linkified note text with the participant header.
     */
    inner class NoteViewHolder(private val binding: NoteActivityBinding) :
        ActivityViewHolder(binding.root) {

        fun bindNote(activityModel: NoteActivityModel) {
            binding.note = activityModel
            // The text is trimmed before linkifying, so leading or trailing whitespace from the
            // model does not show up as blank lines.
            binding.noteText.text = linkifyText(
                clickableSpanBuilder,
                activityModel.text.trim()
            )
            // LinkMovementMethod is needed for the clickable spans from linkifyText to receive
            // taps.
            binding.noteText.movementMethod = LinkMovementMethod.getInstance()
            // This calls the overriding bindActivity below, so the work-note dot is applied on
            // every bind.
            bindActivity(activityModel)
        }

        // Work notes show a coloured dot next to the participant, other notes hide it.
        override fun bindActivity(activityModel: ActivityModel): ParticipantView {
            val participantView = super.bindActivity(activityModel)
            val titleDot: ImageView = participantView.titleDot
            val noteActivity = activityModel as NoteActivityModel
            if (noteActivity.isWorkNote) {
                // Color.parseColor throws IllegalArgumentException if colorRaw is not a parseable
                // colour string, which would crash the bind.
                titleDot.setColorFilter(Color.parseColor(noteActivity.colorRaw))
                titleDot.visibility = View.VISIBLE
            } else {
                titleDot.visibility = View.GONE
            }
            return participantView
        }

        override val participantContainer: FrameLayout
            get() = binding.participant
    }

    /**
     * Row for non-media attachments, delegated to downloadView with the URL, name, size and
     * content type.
     */
    inner class AttachmentViewHolder(private val binding: AttachmentActivityBinding) :
        ActivityViewHolder(binding.root) {

        fun bindAttachment(activityModel: AttachmentActivityModel) {
            binding.attachment = activityModel
            // fileSize is widened with toLong() because downloadView.bind takes the size as a
            // Long.
            binding.downloadView.bind(
                activityModel.url,
                activityModel.fileName,
                activityModel.fileSize.toLong(),
                activityModel.contentType
            )
            super.bindActivity(activityModel)
        }

        override val participantContainer: FrameLayout
            get() = binding.participant
    }

    /**
     * Image attachment row. Tapping it opens a preview, or shows a snackbar when the image is not
     * available offline.
     */
    inner class ImageAttachmentViewHolder(private val binding: RowAttachmentImageBinding) :
        ActivityViewHolder(binding.root) {

        /**
         * offlineAttachmentUnavailable is captured by the click listener. A recycled holder
         * therefore keeps the value from its latest bind, because each bind replaces the listener.
         */
        fun bindImage(activityModel: AttachmentActivityModel, offlineAttachmentUnavailable: Boolean) {
            binding.attachment = activityModel
            binding.container.setOnClickListener {
                if (offlineAttachmentUnavailable) {
                    SnackbarBuilder.makeLongWithText(
                        binding.root.context.resources.getString(R.string.offline_attachment_unavailable)
                    ).show(binding.root)
                } else {
                    val imageUrl = activityModel.url
                    // An empty URL makes the tap do nothing, instead of opening the preview with
                    // no source.
                    if (!imageUrl.isEmpty) {
                        PreviewMediaActivity.start(
                            it.context,
                            imageUrl,
                            PreviewMediaActivity.PreviewMediaType.IMAGE
                        )
                    }
                }
            }
            super.bindActivity(activityModel)
        }

        override val participantContainer: FrameLayout
            get() = binding.frame
    }

    /**
     * Video attachment row that hands URL, size, type and name to videoPreview for its thumbnail
     * and playback.
     */
    inner class VideoAttachmentViewHolder(private val binding: AttachmentPreviewBinding) :
        ActivityViewHolder(binding.root) {

        fun bindVideo(activityModel: AttachmentActivityModel) {
            binding.attachment = activityModel
            // The argument order here differs from downloadView.bind: size and type come before
            // the file name.
            binding.videoPreview.bind(
                activityModel.url,
                activityModel.fileSize.toLong(),
                activityModel.contentType,
                activityModel.fileName
            )
            super.bindActivity(activityModel)
        }

        override val participantContainer: FrameLayout
            get() = binding.frame
    }

    /**
     * Field-change row with a participant header and one inflated child row per changed field.
     */
    inner class FieldChangesViewHolder(private val binding: FieldChangesBinding) :
        ActivityViewHolder(binding.root) {

        /**
         * Each row is inflated with attachToRoot true, so it is appended to binding.changes at
         * once. The layout check uses exact equality with TextScale.Largest.value, unlike the >=
         * test used for the participant header. For example, a font scale above Largest gets the
         * regular row here but the large header.
         */
        private fun bindFieldChangeRows(fieldChanges: List<FieldChangesActivityModel.FieldChange>) {
            // One row per field change is inflated into the container; the largest font scale
            // uses the accessibility layout.
            val inflater = LayoutInflater.from(context)
            fieldChanges.forEach { entry ->
                if (context.applicationContext.resources.configuration.fontScale.equals(
                        TextScale.Largest.value
                    )
                ) {
                    val fieldChangeBinding = DataBindingUtil.inflate<FieldChangeBinding>(
                        inflater,
                        R.layout.row_field_change_accessibility,
                        binding.changes,
                        true
                    )
                    fieldChangeBinding.fieldChange = entry
                    fieldChangeBinding.label.text =
                        linkifyHtml(clickableSpanBuilder, entry.description ?: "")
                    fieldChangeBinding.label.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    val fieldChangeBinding = DataBindingUtil.inflate<FieldChangeItemBinding>(
                        inflater,
                        R.layout.row_field_change,
                        binding.changes,
                        true
                    )
                    fieldChangeBinding.fieldChange = entry
                    fieldChangeBinding.titleText.text =
                        linkifyHtml(clickableSpanBuilder, entry.description ?: "")
                    fieldChangeBinding.titleText.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        /**
         * Header goes into avatarFrame, the field-change layout's equivalent of the other rows'
         * participant frame.
         */
        override val participantContainer: FrameLayout
            get() = binding.avatarFrame

        /**
         * The binding is filled and the header is set before the rows are added.
         */
        fun bindFieldChanges(activityModel: FieldChangesActivityModel) {
            binding.activity = activityModel
            // Clearing is required because bindFieldChangeRows only appends. Without it, a
            // recycled holder would show rows from earlier entries.
            binding.changes.removeAllViews()
            super.bindActivity(activityModel)
            bindFieldChangeRows(fieldChanges = activityModel.fieldChanges)
        }
    }
}
