/*
 * Builds a dialog fragment whose message is the impersonation_feature_unsupported string formatted
 * with the given title, with a single button labelled by the ok string. Clicking that button only
 * dismisses the dialog.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.content.DialogInterface
import app.ui.dialog.AlertDialogFragment
import com.zennetec.requestor.mam.blackberry.R

class ImpersonationDialog : AlertDialogFragment() {

  override fun onPositiveClick(dialog: DialogInterface, which: Int) {
    dismiss()
  }

  companion object {

    @JvmStatic
    fun createWithTitleRes(
        context: Context,
        titleRes: Int
    ): ImpersonationDialog {
      // Resolves the resource to a string and delegates, so both factories build the same dialog.
      return createWithTitle(context, context.getString(titleRes))
    }

    @JvmStatic
    fun createWithTitle(context: Context, title: String): ImpersonationDialog {
      return ImpersonationDialog().apply {
        configure(
            null,
            context.getString(R.string.impersonation_feature_unsupported, title),
            context.getString(com.zennetec.nowchat.R.string.ok),
            null,
            R.style.SyncDialogs_cancelable,
        )
      }
    }
  }
}
