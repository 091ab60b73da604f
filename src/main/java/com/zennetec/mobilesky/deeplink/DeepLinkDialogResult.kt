/*
 * Turns a DeepLinkError into its matching dialog and shows that dialog through the given
 * FragmentManager. Each error subtype maps to exactly one dialog class and one fixed fragment tag
 * from the companion, and the error's own fields become the dialog's arguments.
 */
package com.zennetec.mobilesky.deeplink

import androidx.fragment.app.FragmentManager
import app.deeplink.DeepLinkErrorDialog
import app.deeplink.InternalLinkExternalUrlDialog
import app.deeplink.UlinkDisabledDialog

class DeepLinkDialogResult {

    enum class Action {
        ON_CANCELLED,
        ON_LOAD_INTERNAL,
        ON_LOAD_EXTERNAL,
        ON_SWITCH_INSTANCE
    }

    companion object {
        /**
         * The tags are distinct, so the FragmentManager holds each of the three dialogs under its
         * own identifier.
         */
        private const val UNIVERSAL_LINKS_DISABLED_DIALOG_TAG = "universal_links_disabled_tag"
        private const val UNIVERSAL_LINKS_EXTERNAL_URL_TAG = "universal_links_external_url_tag"
        private const val UNIVERSAL_LINKS_INSTANCE_MISMATCH_TAG = "instance_mismatch_tag"
    }

    fun showDeepLinkError(error: DeepLinkError, fragmentManager: FragmentManager) {

        // Each of the three DeepLinkError subtypes has one branch here. Every branch builds its
        // dialog through newInstance and shows it under its own tag.
        when (error) {
            is DeepLinkError.UniversalLinksFeatureDisabledError -> {
                UlinkDisabledDialog.newInstance(error.url).show(fragmentManager, UNIVERSAL_LINKS_DISABLED_DIALOG_TAG)
            }
            is DeepLinkError.InstanceMismatchError -> {
                // This is the only dialog that gets four arguments. The two nullable instance
                // values are passed through as they are.
                DeepLinkErrorDialog
                    .newInstance(error.innerLinkUrl,error.deepLinkUrl,error.instanceUrl, error.instanceName)
                    .show(fragmentManager, UNIVERSAL_LINKS_INSTANCE_MISMATCH_TAG)
            }
            is DeepLinkError.ExternalLinkError -> {
                InternalLinkExternalUrlDialog.newInstance(error.url).show(fragmentManager, UNIVERSAL_LINKS_EXTERNAL_URL_TAG)
            }
        }
    }
}
