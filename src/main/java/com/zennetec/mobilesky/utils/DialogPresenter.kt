/*
 * Shows one alert at a time for deeplink and invalid-URL problems. Each public method builds an
 * AlertDialog.Builder and posts it to the main looper, so callers can be on any thread.
 * showDialogInternal then adds an OK button that dismisses the dialog, dismisses any dialog from
 * this presenter that is still showing, and stores the new one. The stored reference is cleared by
 * the dialog's dismiss listener.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.zennetec.requestor.mam.blackberry.R

class DialogPresenter {
    private var dialog: AlertDialog? = null

    private fun showDialogOnMainThread(builder: AlertDialog.Builder, dismissible: Boolean) {
        Handler(Looper.getMainLooper()).post { showDialogInternal(builder, this, dismissible) }
    }

    fun showBlacklistedDeeplinkAlert(context: Context, appName: String?) {
        val builder = AlertDialog.Builder(context).apply {
            setTitle(R.string.blacklisted_deeplink_app_alert_title)
            // A null or empty appName falls back to the this_app string.
            setMessage(context.getString(
                R.string.blacklisted_deeplink_app_alert_body,
                appName.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.this_app)))
        }
        showDialogOnMainThread(builder, true)
    }

    fun showInvalidUrlAlert(context: Context) {
        val builder = AlertDialog.Builder(context).apply {
            setMessage(R.string.invalid_url)
        }
        showDialogOnMainThread(builder, false)
    }

    fun showNotInstalledDeeplinkAlert(context: Context) {
        val builder = AlertDialog.Builder(context).apply {
            setTitle(R.string.not_installed_deeplink_app_alert_title)
            setMessage(R.string.not_installed_deeplink_app_alert_body)
        }
        showDialogOnMainThread(builder, true)
    }

    companion object {
        private fun showDialogInternal(
            builder: AlertDialog.Builder,
            presenter: DialogPresenter,
            dismissible: Boolean
        ) {
            builder.setPositiveButton(
                com.zennetec.nowchat.R.string.ok,
                DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })

            // Dismiss previous dialog if showing
            if (presenter.dialog?.isShowing == true) presenter.dialog?.dismiss()

            presenter.dialog = builder.create().apply {
                /**
                 * Clear dialog reference upon dismissal.
                 */
                setOnDismissListener {
                    presenter.dialog = null
                }
                // Only the invalid-URL alert passes false. It has no title, so the title feature
                // is removed, which Android requires before the dialog is shown.
                if (!dismissible) {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                }
            }
            presenter.dialog?.show()
        }
    }
}
