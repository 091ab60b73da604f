/*
 * Supplies the deep link routing error dialog's texts and button actions on top of
 * BaseErrorDialog. newInstance packs four URL and instance values into the fragment arguments. The
 * message getter and the two click listeners read those values back later. Each listener records
 * the chosen DeepLinkDialogResult action by enum name in resultBundle, together with the values
 * that action needs.
 */
package app.deeplink

import android.content.DialogInterface
import androidx.core.os.bundleOf
import com.zennetec.mobilesky.deeplink.DeepLinkDialogResult
import com.zennetec.requestor.mam.blackberry.R

class DeepLinkErrorDialog : BaseErrorDialog() {

    override fun getCancelLabel(): CharSequence {
        return getString(com.zennetec.nowchat.R.string.cancel)
    }

    override fun getLoginErrorMessage(): CharSequence {
        return getString(R.string.internal_link_routing_error_dialog_instance_switch_error_login)
    }

    override fun getOpenWebLabel(): CharSequence {
        return getString(R.string.internal_link_routing_error_dialog_ulink_dialog_view_on_mobile_web)
    }

    /**
     * Choosing the web option stores ON_LOAD_EXTERNAL with the inner URL, not the deep link URL;
     * if arguments were never set, that entry is put as null.
     */
    override fun getOpenWebListener(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ ->
            resultBundle.putString(ERROR_RESULT_KEY, DeepLinkDialogResult.Action.ON_LOAD_EXTERNAL.name)
            resultBundle.putString(EXTERNAL_URL_KEY, arguments?.getString(ARG_KEY_INNER_URL))
        }
    }

    /**
     * Stores ON_SWITCH_INSTANCE with the target instance URL and name plus the deep link URL; the
     * URL and name entries are null when newInstance received null for them.
     */
    override fun getSwitchInstanceListener(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ ->
            resultBundle.putString(ERROR_RESULT_KEY, DeepLinkDialogResult.Action.ON_SWITCH_INSTANCE.name)
            resultBundle.putString(ERROR_ENVIRONMENT_URL_KEY, arguments?.getString(ARG_KEY_INSTANCE_URL))
            resultBundle.putString(ERROR_ENVIRONMENT_NAME_KEY, arguments?.getString(ARG_KEY_INSTANCE_NAME))
            resultBundle.putString(SWITCH_INSTANCE_URL_KEY, arguments?.getString(ARG_KEY_DEEP_LINK_URL))
        }
    }

    override fun getSwitchErrorMessage(): CharSequence {
        return getString(R.string.internal_link_routing_error_dialog_instance_switch_error_message,
            arguments?.getString(ARG_KEY_INSTANCE_NAME))
    }

    companion object {
        private const val ARG_KEY_INNER_URL = "arg_key_inner_url"
        private const val ARG_KEY_DEEP_LINK_URL = "arg_key_deep_link_url"
        private const val ARG_KEY_INSTANCE_URL = "arg_key_instance_url"
        private const val ARG_KEY_INSTANCE_NAME = "arg_key_instance_name"

        /**
         * Use this rather than the constructor, since every getter and listener reads its values
         * from these arguments; a null instance URL or name is stored as null.
         */
        fun newInstance(innerUrl: String, deepLinkUrl: String, instanceUrl: String?, instanceName: String?) = DeepLinkErrorDialog().apply {
            arguments = bundleOf(
                ARG_KEY_INNER_URL to innerUrl,
                ARG_KEY_DEEP_LINK_URL to deepLinkUrl,
                ARG_KEY_INSTANCE_URL to instanceUrl,
                ARG_KEY_INSTANCE_NAME to instanceName
            )

        }

    }

}
