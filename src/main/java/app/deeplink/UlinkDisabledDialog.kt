/*
 * Shows an error dialog for a universal link that cannot be opened in the app, with a Cancel
 * button and a neutral button to view it on the mobile web. Choosing the neutral button writes the
 * load-external action and the URL given to newInstance into the inherited result bundle.
 */
package app.deeplink

import android.content.DialogInterface
import androidx.core.os.bundleOf
import com.zennetec.mobilesky.deeplink.DeepLinkDialogResult
import com.zennetec.requestor.mam.blackberry.R

class UlinkDisabledDialog: BaseErrorDialog() {

    override fun getTitle(): CharSequence? = getString(R.string.internal_link_routing_error_dialog_ulink_disabled_title)

    override fun getMessage(): CharSequence? = getString(R.string.internal_link_routing_error_dialog_ulink_disabled_error_message)

    override fun getNeutralButtonText(): CharSequence? = getString(R.string.internal_link_routing_error_dialog_ulink_dialog_view_on_mobile_web)

    override fun getNeutralClickListener(): DialogInterface.OnClickListener? =
        DialogInterface.OnClickListener { _, _ ->
            with(resultBundle) {
                putString(ERROR_RESULT_KEY, DeepLinkDialogResult.Action.ON_LOAD_EXTERNAL.name)
                // The URL is read back from the "arg_key_url" argument set by newInstance. If
                // arguments is null, a null string is stored under EXTERNAL_URL_KEY.
                putString(EXTERNAL_URL_KEY, arguments?.getString("arg_key_url"))
            }
        }

    override fun getNegativeButtonText() = getString(com.zennetec.nowchat.R.string.cancel)

    companion object Factory {
        // The URL has to travel in arguments because the click listener reads it only later, from
        // arguments.
        fun newInstance(url: String): UlinkDisabledDialog {
            return UlinkDisabledDialog().apply {
                arguments = bundleOf(Pair("arg_key_url", url))
            }
        }
    }
}
