/*
 * Shows an error dialog saying a link's URL could not be loaded in the app, with a single OK
 * button. Tapping OK writes the cancelled action into the inherited result bundle under
 * ERROR_RESULT_KEY.
 */
package app.deeplink

import android.content.DialogInterface
import androidx.core.os.bundleOf
import com.zennetec.mobilesky.deeplink.DeepLinkDialogResult
import com.zennetec.requestor.mam.blackberry.R

class InternalLinkExternalUrlDialog : BaseErrorDialog() {

    override fun getTitle(): CharSequence? = getString(R.string.internal_link_routing_error_loading_url)

    override fun getMessage(): CharSequence? = getString(R.string.internal_link_routing_error_dialog_external_url_message)

    override fun getNegativeButtonText(): CharSequence? = getString(com.zennetec.nowchat.R.string.ok)

    /**
     * Only the action name is stored, with no URL, so whatever reads the bundle can tell this
     * result apart from a load-external result.
     */
    override fun getOnClickListener(): DialogInterface.OnClickListener? =
        DialogInterface.OnClickListener { _, _ ->
            resultBundle.putString(ERROR_RESULT_KEY, DeepLinkDialogResult.Action.ON_CANCELLED.name)
        }


    companion object Factory {
        /**
         * The URL goes under "arg_key_url", the same argument key that UlinkDisabledDialog reads
         * back.
         */
        fun newInstance(url: String): InternalLinkExternalUrlDialog {
            return InternalLinkExternalUrlDialog().apply {
                arguments = bundleOf(Pair("arg_key_url", url))
            }
        }
    }

}
