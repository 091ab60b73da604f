/*
 * Builds a long snackbar in fail colours from an error's message resource and shows it on the
 * given view. An action to open ErrorDetailsDialogFragment through the given FragmentManager is
 * added only when hasMoreInfo is true.
 */
package com.zennetec.mobilesky.ui.error

import android.view.View
import androidx.fragment.app.FragmentManager
import app.error.ErrorDetailsDialogFragment
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R

/**
 * Shows an error's short message in a snackbar; errors with details get an action that opens
 * them in ErrorDetailsDialogFragment.
 */
class DetailedErrorHandler {

    fun show(error: DetailedError, view: View, manager: FragmentManager) {
        val builder = SnackbarBuilder.makeLongWithResId(error.messageResId)
            .setActionTextColorResource(R.color.alert_action_text)
            .setBackgroundResource(R.drawable.shape_alert_fail_background)
            .setTextColorResource(R.color.alert_fail_text)
        if (error.hasMoreInfo) {
            builder.setPrimaryAction(R.string.debug_drawer_transaction_detail_legend_more_details_label) {
                ErrorDetailsDialogFragment.newInstance(error).show(manager, TAG)
            }
        }
        builder.show(view)
    }

    companion object {
        /**
         * Fragment tag the details dialog is shown under.
         */
        private const val TAG = "detailed_error"
    }
}
