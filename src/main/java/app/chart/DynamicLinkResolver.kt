/*
 * Resolves a URI through Firebase Dynamic Links and reports the outcome to a caller-supplied
 * listener. resolve starts the asynchronous lookup. On success the result goes to onLinkReceived
 * or onNoLink. On failure onError is called without the exception.
 */
package app.chart

import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class DynamicLinkResolver {

    interface DynamicLinkListener {
        fun onLinkReceived(link: Uri)
        fun onNoLink()
        fun onError()
    }

    private fun handleLinkResult(listener: DynamicLinkListener, linkData: PendingDynamicLinkData?) {
        val link = linkData?.link

        // A successful lookup can still carry no data or no link, and both count as no link.
        if (link == null) {
            listener.onNoLink()
        } else {
            listener.onLinkReceived(link)
        }
    }

    private fun handleLinkError(listener: DynamicLinkListener, exception: Exception) {
        listener.onError()
    }

    fun resolve(uri: Uri, dynamicLinkListener: DynamicLinkListener) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(uri)
            .addOnSuccessListener { linkData -> handleLinkResult(dynamicLinkListener, linkData) }
            .addOnFailureListener { handleLinkError(dynamicLinkListener, it) }
    }

}
