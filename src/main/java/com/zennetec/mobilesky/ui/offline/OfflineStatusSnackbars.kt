/*
 * Shows Material snackbars for offline download progress, internet connectivity and outbox sync
 * results, and turns their action buttons into calls on the download, offline-mode and
 * tab-navigation controllers. showDownloadStatus picks a builder from the class of the sync state,
 * closes the previous download snackbar and keeps the new one in syncSnackbar. The dismiss
 * callbacks report back to the DownloadSnackbarState. The two connectivity snackbars record
 * themselves in fields through their onShown and onDismissed callbacks, so the dismiss methods can
 * close them later. Sync results arrive through the OfflineSyncListener overrides and are shown in
 * the activity's snackbar_container view.
 */
package com.zennetec.mobilesky.ui.offline

import alerts.AlertSnackbars
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.offline.OfflineManager
import com.zennetec.sdk.rest.models.actions.AlertModel
import app.offline2.FailedSyncState
import app.offline2.OfflineSyncState
import app.offline2.FlagState
import app.offline2.IdleOfflineSyncState
import app.floorlist.EventLiveData
import logging.Logger
import app.offline.DownloadSnackbarState
import app.offline.DownloadStateListener
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Implements the sync listener so sync results can be routed here. sdkOfflineManager may be null;
 * in that case the not-detected snackbar gets no offline-mode action.
 */
class OfflineStatusSnackbars(
        private val offlineController: DownloadStateListener,
        private val offlineModeTracker: OfflineModeController,
        private val sdkOfflineManager: OfflineManager?,
        private val bottomTabsController: DynamicMenuController,
        private val outboxSyncManager: OfflineSyncViewModel,
        private val snackbarManager: DownloadSnackbarState,
        private val networkHelper: NetworkHelper
) : OfflineSyncFragment.OfflineSyncListener {

    /**
     * Holds the download-status snackbar returned by show, so the next status replaces it and
     * dismissSyncSnackbar can close it.
     */
    private var syncSnackbar: Snackbar? = null
    // tracks when these snackbars are visible so they can be dismissed
    private var detectedSnackbar: Snackbar? = null
    private var notDetectedSnackbar: Snackbar? = null

    //============================
    // BUILD PUBLIC METHODS
    //============================

    fun showDownloadStatus(state: OfflineSyncState?, moduleContent: View) {
        // When the state manager declines, the current download snackbar is left as it is rather
        // than dismissed.
        if (!snackbarManager.shouldShowSnackbar(state)) return

        // build the snackbar
        var command: SnackbarBuilder? = null
        // The callback captures this state, so when the snackbar is dismissed it can record
        // whether an end result (idle, failed or null) was seen.
        val callback = createDownloadStatusCallback(state)
        // The when covers only three classes. Any other state, or null, leaves command null, so
        // the old snackbar is dismissed and syncSnackbar becomes null with nothing new shown.
        when (state) {
            // download complete
            is IdleOfflineSyncState -> command = buildDownloadCompleteSnackbar(callback)
            // download failed
            is FailedSyncState -> command = buildDownloadErrorSnackbar(callback)
            // downloading
            is FlagState -> command = buildDownloadingSnackbar(R.string.downloading_application, callback)
        }

        // dismiss any existing
        syncSnackbar?.dismiss()
        // The safe call stores null when no builder was chosen, so a later dismissSyncSnackbar is
        // then a no-op.
        syncSnackbar = command?.show(moduleContent)
    }

    /**
     * The builder's result is not stored here. createDetectedCallback fills detectedSnackbar only
     * once the snackbar is shown, so dismissDetectedSnackbar has no effect before onShown.
     */
    fun showInternetDetected(resourceProvider: View, context: AppCompatActivity) {
        SnackbarBuilder.makeIndefiniteWithResId(R.string.internet_service_detected)
                .setTextColor(R.color.alert_info_text)
                .setBackgroundResource(R.drawable.shape_alert_info_background)
                .setCallback(createDetectedCallback())
                .setPrimaryAction(R.string.go_online_sync) {
                    // Navigates to the tab root first, then reads the outbox count and starts the
                    // regain-service sync.
                    goOnlineAndSync(context)
                }
                .show(resourceProvider)
    }

    fun showInternetNotDetectedSnackbar(resourceProvider: View, context: AppCompatActivity) {
        val snackbarBuilder = SnackbarBuilder.makeIndefiniteWithResId(R.string.internet_service_not_detected)
                .setTextColor(R.color.alert_warning_text)
                .setBackgroundResource(R.drawable.shape_alert_warning_background)
                .setCallback(createNotDetectedCallback())

        // The offline-mode action is added only when the SDK manager exists and reports offline as
        // enabled. Otherwise the warning shows with no primary action.
        sdkOfflineManager?.let {
            if (it.isOfflineEnabled()) {
                snackbarBuilder.setPrimaryAction(R.string.switch_to_offline_mode) {
                    switchToOfflineMode(context)
                }
            }
        }
        snackbarBuilder.show(resourceProvider)
    }

    //============================
    // PRIVATE BUILD METHODS
    //============================

    private fun buildDownloadingSnackbar(@StringRes messageId: Int, callback: Snackbar.Callback): SnackbarBuilder {
        // Both the ellipsis item and the primary button send onStateChanged(true) to the download
        // listener, so either one cancels the same way.
        return SnackbarBuilder.makeIndefiniteWithResId(messageId)
                .setTextColor(R.color.alert_info_text)
                .setBackgroundResource(R.drawable.shape_alert_info_background)
                .setEllipsisAction(com.zennetec.nowchat.R.string.cancel) { offlineController.onStateChanged(true) }
                .setPrimaryAction(R.string.cancel_download) { offlineController.onStateChanged(true) }
                .setCallback(callback)
    }

    private fun buildDownloadErrorSnackbar(callback: Snackbar.Callback): SnackbarBuilder {
        // Try again hands off to onReset on the download listener instead of rebuilding this
        // snackbar.
        return SnackbarBuilder.makeIndefiniteWithResId(R.string.error_downloading_cache)
                .setTextColor(R.color.alert_fail_text)
                .setBackgroundResource(R.drawable.shape_alert_fail_background)
                .setPrimaryAction(R.string.try_again) { offlineController.onReset() }
                .setCallback(callback)
    }

    private fun buildDownloadCompleteSnackbar(callback: Snackbar.Callback): SnackbarBuilder {
        // Long duration lets the completion message time out on its own, unlike the indefinite
        // downloading and error snackbars.
        return SnackbarBuilder.makeLongWithResId(R.string.downloading_complete)
                .setTextColor(R.color.alert_success_text)
                .setBackgroundResource(R.drawable.shape_alert_success_background)
                .setPrimaryAction(R.string.action_close) { }
                .setCallback(callback)
    }

    //============================
    // OFFLINE SYNC LISTENER METHODS
    //============================

    override fun showOfflineDialog(activity: AppCompatActivity) {
        // The !! throws if the activity layout has no snackbar_container view.
        val snackbarContainer = activity.findViewById<View>(R.id.snackbar_container)!!
        showSyncSuccess(snackbarContainer)
    }

    override fun showAlerts(activity: AppCompatActivity?, alerts: List<AlertModel>) {
        // A null builder from AlertSnackbars means nothing is shown. A null activity passes a null
        // view to show.
        AlertSnackbars.createAlertSnackbar(activity, alerts)?.show(activity?.findViewById(R.id.snackbar_container))
    }

    override fun getSyncResult(): EventLiveData<OfflineSyncResult> {
        // Hands out the view model's sync-result stream directly, so observers see the same events
        // it publishes.
        return outboxSyncManager.syncResultLiveData
    }

    override fun showSyncResult(activity: AppCompatActivity?, syncResult: OfflineSyncResult) {
        // Without an activity there is no container view to attach a snackbar to.
        if (activity == null) {
            return
        }
        // ERROR reports the outbox count. REQUEST_FAILED separates "no network" from a failed
        // request on a live network. Every other status is only logged.
        when (syncResult.status) {
            OfflineSyncResult.SyncStatus.ERROR -> {
                val snackbarContainer = activity.findViewById<View>(R.id.snackbar_container)!!
                syncOutboxAndNotify(snackbarContainer)
            }
            OfflineSyncResult.SyncStatus.REQUEST_FAILED -> if (!networkHelper.isNetworkAvailable(activity)) {
                showInternetNotDetected(activity)
            } else {
                showSyncFailure(activity)
            }
            else -> Logger.info("Sync failed")
        }
    }

    override fun onDismiss() {}

    override fun onRetry() {}

    override fun refresh() {}

    override fun onDialogConfirmed() {}

    override fun setSyncing(isSyncing: Boolean) {}

    //============================
    // PRIVATE SNACKBAR METHODS
    //============================

    private fun syncOutboxAndNotify(snackbarContainerView: View) {
        // The count is read on the io scheduler and delivered on the main thread because the
        // snackbar touches views. On error it falls back to 0, which selects the message without a
        // number.
        outboxSyncManager.pendingCount.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { number -> showOutboxErrors(number, snackbarContainerView) },
                        { showOutboxErrors(0, snackbarContainerView) }
                )
    }

    private fun showSyncSuccess(resourceProvider: View) {
        SnackbarBuilder.makeLongWithResId(R.string.offline_sync_successful)
                .setTextColor(R.color.alert_success_text)
                .setBackgroundResource(R.drawable.shape_alert_success_background)
                .setPrimaryAction(R.string.action_close) { }
                .show(resourceProvider)
    }


    private fun showSyncFailure(activity: AppCompatActivity) {
        SnackbarBuilder.makeIndefiniteWithResId(R.string.offline_sync_failed)
                .setTextColor(R.color.alert_fail_text)
                .setPrimaryAction(R.string.try_again) { onRetry() }
                .setBackgroundResource(R.drawable.shape_alert_fail_background)
                .show(activity.findViewById(R.id.snackbar_container))
    }

    private fun showInternetNotDetected(activity: AppCompatActivity) {
        SnackbarBuilder.makeIndefiniteWithResId(R.string.internet_service_not_detected)
                .setTextColor(R.color.alert_fail_text)
                .setPrimaryAction(R.string.dismiss) { }
                .setBackgroundResource(R.drawable.shape_alert_fail_background)
                .show(activity.findViewById(R.id.snackbar_container))
    }

    private fun showOutboxErrors(pendingCount: Int, snackbarContainerView: View) {
        // A count of 3 formats the numbered message with 3. A count of 0 or less uses the message
        // without a number.
        val message = if (pendingCount > 0) {
            snackbarContainerView.resources.getString(R.string.outbox_number_error_message, pendingCount)
        } else {
            snackbarContainerView.resources.getString(R.string.outbox_no_number_error_message)
        }
        SnackbarBuilder.makeIndefiniteWithText(message)
                .setTextColor(R.color.alert_fail_text)
                .setPrimaryAction(R.string.go_to_outbox) { openTabsDestination() }
                .setBackgroundResource(R.drawable.shape_alert_fail_background)
                .show(snackbarContainerView)
    }

    //============================
    // HELPER METHODS
    //============================

    private fun navigateToOfflineSettings(context: AppCompatActivity) {
        // Only a TabsActivity is kept open. Any other activity is finished before the tab stacks
        // are changed.
        if (context !is TabsActivity) {
            context.finish()
        }

        // If any link in this chain is null, topStackEntry is null, which fails the type check
        // below and so forces the reset.
        val topStackEntry = bottomTabsController.selectedStack?.topEntry?.value?.destination
        val rootTab = bottomTabsController.rootStack?.findFirstAppDestination()

        // reset the selected stack unless offline settings is already on top
        if (topStackEntry !is StaticDestinationScreen
                || topStackEntry.getStaticScreenType() != StaticDestinationScreen.StaticScreenType.OFFLINE_SETTINGS) {
            // With a root app destination, the first tab is selected before its stack is cleared.
            // Without one, only the currently selected stack is cleared.
            if (rootTab != null) {
                bottomTabsController.selectTab(0)
                bottomTabsController.selectedStack?.clearToRoot()
            } else {
                bottomTabsController.selectedStack?.clearToRoot()
            }
        }

        // refresh the other tabs
        bottomTabsController.refreshOtherTabs()
    }

    private fun createDownloadStatusCallback(state: OfflineSyncState?): Snackbar.Callback {
        return object : Snackbar.Callback() {

            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                // Only a tap on an action or a swipe counts as the user handling the notice. A
                // timeout, or a manual dismiss from showDownloadStatus replacing it, leaves the
                // update flag unchanged.
                if (event == DISMISS_EVENT_ACTION || event == DISMISS_EVENT_SWIPE) {
                    snackbarManager.setUpdateUser(false)
                }
                // mark the end result as shown for these states
                if (state is IdleOfflineSyncState
                        || state is FailedSyncState
                        || state == null) {
                    // This happens for every dismiss event. For example, a failed-state snackbar
                    // replaced by a downloading one still marks the end result as shown.
                    snackbarManager.setUserShownEndResult(true)
                }
            }
        }
    }

    private fun goOnlineAndSync(context: AppCompatActivity) {
        navigateToOfflineSettings(context)
        // The pending count is read only as a success or failure signal; the number is not used.
        // On success the sync is started with this object passed as the listener.
        outboxSyncManager.pendingCount
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { number, throwable ->
                    if (throwable == null) {
                        // Runs on the main thread because of observeOn above, with the activity
                        // that hosted the snackbar.
                        outboxSyncManager.onRegainServiceSync(this@OfflineStatusSnackbars, context)
                    } else {
                        Logger.error(throwable.message)
                    }
                }.subscribe({ }, { })
    }

    private fun switchToOfflineMode(context: AppCompatActivity) {
        navigateToOfflineSettings(context)
        // The offline flag is set after navigation has reset the selected tab.
        offlineModeTracker.setOffline(true)
    }

    private fun openTabsDestination() {
        // Pushes the outbox screen onto whichever tab is selected. Nothing happens when there is
        // no selected stack.
        bottomTabsController.selectedStack?.push(OutboxFragment.createOutboxScreen())
    }

    fun dismissDetectedSnackbar() {
        // The field is null unless the detected snackbar is currently on screen, so this is safe
        // to call at any time.
        detectedSnackbar?.dismiss()
    }

    fun dismissNotDetectedSnackbar() {
        notDetectedSnackbar?.dismiss()
    }

    fun dismissSyncSnackbar() {
        // Dismissing this way triggers the download callback with a manual event, so the end
        // result may still be marked as shown.
        syncSnackbar?.dismiss()
    }

    //============================
    // SNACKBAR CALLBACK METHODS
    //============================

    private fun createDetectedCallback(): Snackbar.Callback {
        return object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
                // The field is set only once the snackbar is actually on screen, not when it is
                // built.
                detectedSnackbar = sb
            }

            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // Cleared for every dismiss event, including a dismiss requested by
                // dismissDetectedSnackbar.
                detectedSnackbar = null
            }
        }
    }

    private fun createNotDetectedCallback(): Snackbar.Callback {
        return object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
                // Mirrors the detected callback for the warning snackbar, so
                // dismissNotDetectedSnackbar can reach it.
                notDetectedSnackbar = sb
            }

            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                notDetectedSnackbar = null
            }
        }
    }
}
