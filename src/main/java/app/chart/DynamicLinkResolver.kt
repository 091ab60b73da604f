package app.chart

import android.net.Uri
import u4.a_2
import u4.b_2

class DynamicLinkResolver {

    interface DynamicLinkListener {
        fun onLinkReceived(link: Uri)
        fun onNoLink()
        fun onError()
    }

    private fun handleLinkResult(listener: DynamicLinkListener, linkData: b_2?) {
        val link = linkData?.a()

        if (link == null) {
            listener.onNoLink()
        } else {
            listener.onLinkReceived(link)
        }
    }

    /**
     * The exception is dropped, so listeners cannot tell failure causes apart.
     */
    private fun handleLinkError(listener: DynamicLinkListener, exception: Exception) {
        listener.onError()
    }

    fun resolve(uri: Uri, dynamicLinkListener: DynamicLinkListener) {
        // Exactly one listener method fires per call: onLinkReceived when the result carries a
        // link, onNoLink when the result or its link is null, onError on failure.
        a_2.b().a(uri)
            .f { linkData -> handleLinkResult(dynamicLinkListener, linkData) }
            .d { handleLinkError(dynamicLinkListener, it) }
    }

}
