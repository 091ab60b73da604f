/*
 * Shows mention suggestions in a RecyclerView. Each row shows the name, bolded where it matches
 * the current search term, then an email or a hidden-record notice, then an avatar or an initials
 * drawable. updateMentions stores the term before it submits the list, so each row bound
 * afterwards is highlighted against that term. Row taps go to the listener set through
 * setListener.
 */
package app.ui.binding

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.general.Mention
import com.zennetec.sdk.ui.views.GlideImageDelegate
import app.databinding.ImageTextBinding
import ui.initials.InitialsDrawable
import java.util.Locale

internal class MentionAdapter(

    private val context: Context

) : ListAdapter<Mention, MentionAdapter.MentionViewHolder>(diffCallback) {

    private var listener: OnMentionClickListener? = null
    /**
     * Read by highlightMatch at bind time. If the trimmed term is empty, no highlighting is done.
     */
    private var searchTerm: String = ""

    override fun onBindViewHolder(holder: MentionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionViewHolder {
        val binding = DataBindingUtil.inflate<ImageTextBinding>(LayoutInflater.from(parent.context), R.layout.row_mention_item, parent, false)
        return MentionViewHolder(binding)
    }

    fun setListener(listener: OnMentionClickListener) {
        this.listener = listener
    }

    /**
     * The term must be stored before submitList, because the binds that the diff triggers read
     * searchTerm.
     */
    fun updateMentions(searchTerm: String, mentionsList: List<Mention>) {
        this.searchTerm = searchTerm
        submitList(mentionsList)
    }

    inner class MentionViewHolder(private val binding: ImageTextBinding) :

        RecyclerView.ViewHolder(binding.root) {

        fun bind(mention: Mention) {

            val userName = mention.name ?: ""
            val userEmail = mention.email ?: ""
            val initials = mention.initials ?: ""
            val avatarPath = mention.avatarPath ?: ""
            val isRecordVisible = mention.recordIsVisible ?: false
            // A null or empty name skips highlighting and shows as empty text.
            val boldedTitle = userName.takeIf { it.isNotEmpty() }?.let { highlightMatch(it)} ?: userName

            binding.titleView.text = boldedTitle
            // If recordIsVisible is null or false, the cannot_see_record string replaces the
            // email.
            binding.subtitleView.text = if (!isRecordVisible) context.resources.getString(R.string.cannot_see_record) else userEmail
            // The listener is read when the row is clicked, so a later setListener also applies to
            // rows already bound. A null listener makes the click do nothing.
            binding.root.setOnClickListener { listener?.onMentionClick(mention) }
            binding.thumbnail.setTransformation(GlideImageDelegate.ImageTransformation.CIRCLE_CROP)

            // An empty or null avatar path falls back to an initials drawable.
            if (avatarPath.isEmpty()) {
                binding.thumbnail.setImageDrawable(InitialsDrawable(initials))
            } else {
                binding.thumbnail.loadUrl(mention.avatarPath)
            }
        }

        /**
         * Compares lowercased text using the default locale. The bold span covers the trimmed
         * term's length, starting at the match.
         */
        private fun highlightMatch(userName: String): SpannableString {
            val spannableString = SpannableString(userName)
            val search = searchTerm.trim()
            val indexOfMatch = userName.lowercase(Locale.getDefault())
                .indexOf(search.lowercase(Locale.getDefault()))
            if (indexOfMatch != -1 && search.isNotEmpty()) {
                // Given the -1 check above, this case means the match is at index 0. For example,
                // "Anna Hanna" with "ann" bolds 0 to 3.
                if (indexOfMatch <= 0) {
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        indexOfMatch,
                        indexOfMatch + search.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } else {
                    // Match is not at the start: search again from the first space on.
                    val firstMatch = userName.indexOf(' ')
                    // Searches again from the first space. For "Joanna Ann" with "ann", the first
                    // match is at 2, the space is at 6, and the new match is at 7, so 7 to 10 is
                    // bolded. With no space, indexOf(' ') gives -1 and the search starts from 0,
                    // so the inner match at 2 is bolded.
                    val lastIndex = userName.lowercase(Locale.getDefault())
                        .indexOf(search.lowercase(Locale.getDefault()), firstMatch)
                    if (lastIndex != -1) {
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            lastIndex,
                            lastIndex + search.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }
            return spannableString
        }
    }

    /**
     * Receives the Mention whose row was tapped.
     */
    interface OnMentionClickListener {
        fun onMentionClick(mention: Mention)
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<Mention>() {
            // Items are considered the same when their equals() returns true.
            override fun areItemsTheSame( oldItem: Mention, newItem: Mention) = oldItem == newItem
            // Always false, so every item kept across submissions is rebound and picks up the new
            // searchTerm.
            override fun areContentsTheSame( oldItem: Mention, newItem: Mention) = false
        }
    }
}
