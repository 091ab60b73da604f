/*
 * Decides when to ask the user for feedback and shows that prompt. shouldShowFeedback checks
 * isSupportedApp and a cached Play Store installer check, then advances a stored launch counter
 * until it reaches 2. requestFeedback shows FeedbackDialogFragment and writes -1 to the counter,
 * which keeps shouldShowFeedback false from then on. The dialog's positive answer opens the store
 * page through MobileAppDeepLinkUtil. The negative answer shows BasicErrorDialogFragment with a
 * fixed message.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.BasicErrorDialogFragment
import dialog.FeedbackDialogFragment
import app.rest.MobileAppDeepLinkUtil
import com.zennetec.requestor.mam.blackberry.R

class AppFeedbackManager(
    private val appPreferenceManager: AppPreferences,
    private val mobileAppDeepLinkUtil: MobileAppDeepLinkUtil,
) {
    /**
     * Caches the installer check. Null means it has not been computed yet, and a call with a null
     * context leaves it null.
     */
    private var isInstalledFromGooglePlay: Boolean? = null

    private val appLaunchCount: Int
        get() = appPreferenceManager.countDownForFeedbackPrompt

    private fun checkInstalledFromPlayStore(context: Context?): Boolean {
        return isInstalledFromGooglePlay?.let { checkStatus -> checkStatus }
            ?: run {
                // With a null context this block yields null, so execution falls through to return
                // false and caches nothing.
                context?.run {
                    val installerPackage: String? =
                        packageManager.getInstallerPackageName(packageName)
                    return (installerPackage == getString(R.string.google_play_installer_package_name))
                        .also { isPlayStoreInstaller ->
                            isInstalledFromGooglePlay = isPlayStoreInstaller
                        }
                }
                return false
            }
    }

    /**
     * The dialog is shown under the tag AppFeedbackDialogFragment, and both listener answers act
     * on the same activity that was passed in.
     */
    private fun showFeedbackDialog(activity: FragmentActivity) {
        FeedbackDialogFragment
            .newInstance(activity)
            .apply {
                setListener(object : FeedbackDialogFragment.FeedbackListener {
                    override fun onPositive() {
                        launchAppStore(activity)
                    }

                    override fun onNegative() {
                        showNegativeFeedbackMessage(activity)
                    }
                })
            }
            .show(activity.supportFragmentManager, "AppFeedbackDialogFragment")
    }

    private fun showNegativeFeedbackMessage(activity: FragmentActivity) {
        BasicErrorDialogFragment.create(
            activity.getString(R.string.app_negative_feedback_selected_text),
            activity.getString(R.string.app_negative_feedback_selected_button)
        )
            .show(
                activity.supportFragmentManager,
                "ERROR"
            )
    }

    private fun launchAppStore(activity: FragmentActivity) {
        openAppStorePage(activity)
    }

    private fun openAppStorePage(activity: FragmentActivity) {
        mobileAppDeepLinkUtil.openAppInStore(
            activity,
            "com.zennetec.requestor.mam.blackberry"
        )
    }
    fun requestFeedback(activity: FragmentActivity?) {
        activity?.apply {
            showFeedbackDialog(this)
            appPreferenceManager.countDownForFeedbackPrompt = -1
        }
    }

    fun shouldShowFeedback(context: Context?): Boolean {
        return if (isSupportedApp() && checkInstalledFromPlayStore(context)) { //params required to get installation source
            val launchCount = appLaunchCount
            // Starting from 0, the first two calls store 1 and then 2, and the third call returns
            // true without changing the value. Values outside 0..2, such as the -1 written by
            // requestFeedback, are left unchanged and give false.
            if (launchCount == 2) { // show the dialog once the count reaches 2
                return true
            } else if (launchCount in 0..1) { // increment launch count if between 0-1
                appPreferenceManager.countDownForFeedbackPrompt = launchCount + 1
            }
            false
        } else false
    }

    fun isSupportedApp(): Boolean {
        // compares this build's application id with the supported store apps
        return ("com.zennetec.requestor.mam.blackberry" == "com.zennetec.requestor"
                || "com.zennetec.requestor.mam.blackberry" == "com.zennetec.fulfiller")
    }

    companion object
}
