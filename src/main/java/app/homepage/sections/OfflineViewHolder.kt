/*
 * Adds offline click handling to section holders: three optional views are found once by id, and
 * enableOfflineClicks makes each of them show a warning snackbar naming the section title.
 */
package app.homepage.sections

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.zennetec.mobilesky.utils.AlertSnackbars
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.requestor.mam.blackberry.R

/**
 * ViewHolder for the Section items. Shows a message saying that they are unavailable if the user
 * is viewing the homepage offline.
 */
abstract class OfflineViewHolder<B : ViewDataBinding>(binding: B) : BindingViewHolder<B>(binding) {

    /**
     * Nullable because a layout may lack these ids; every use goes through ?.
     */
    private val seeAllTextView: TextView? =
        itemView.findViewById(R.id.see_all_text_view)

    private val offlineImageView: ImageView? =
        itemView.findViewById(R.id.offlineImageView)

    private val titleTextView: TextView? =
        itemView.findViewById(R.id.title_text_view)

    fun enableOfflineClicks(isHomepageOffline: Boolean) {
        if (isHomepageOffline) {
            seeAllTextView?.setOnClickListener { showOfflineMessage() }
            offlineImageView?.setOnClickListener { showOfflineMessage() }
            titleTextView?.setOnClickListener { showOfflineMessage() }
        }
    }

    /**
     * Needs titleTextView; with a title such as "News" the warning reads "News is not available
     * offline."
     */
    private fun showOfflineMessage() {
        titleTextView?.let {
            val text = "${it.text} is not available offline."
            AlertSnackbars.makeWarningAlert(text)
                    .show(itemView)
        }
    }

}
