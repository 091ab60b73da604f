/*
 * Runs the offline settings screen. It inflates a data-bound layout, gives it the OfflineViewModel
 * and theme colors, maps each row's click to an action, and observes three view model values to
 * refresh the status text or report a failed background download. Each action checks network
 * state, connectivity or the outbox's pending count before it asks the view model to download,
 * toggle, sync or clear, or it shows a dialog or snackbar instead. All dialogs share the fragment
 * manager tag "dialog". As OfflineSyncListener, it takes sync results and dialog callbacks and
 * passes them back into the view model.
 */
package com.zennetec.mobilesky.ui.offline

import alerts.AlertSnackbars
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.rest.models.actions.AlertModel
import app.support.NetworkMonitor
import dagger.android.support.DaggerFragment
import app.databinding.OfflineSettingsBinding
import javax.inject.Provider
import javax.inject.Inject
import app.floorlist.EventLiveData
import logging.Logger
import app.activity.FragmentStackManagerProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import schedule.ScheduleManager
import app.theme.ColorScheme

class OfflineSettingsFragment : DaggerFragment(), OfflineSyncFragment.OfflineSyncListener {
    /**
     * Assigned only in onCreateView from viewModelFactory, so every handler and listener callback
     * depends on that having run first.
     */
    private lateinit var viewModel: OfflineViewModel
    /**
     * Inflated in onCreateView. Reading it before then throws because it is lateinit.
     */
    private lateinit var binding: OfflineSettingsBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var themeColors: ColorScheme
    @Inject
    lateinit var securityPolicy: SecurityPolicy
    @Inject
    lateinit var offlineModeTracker: OfflineModeController
    @Inject
    lateinit var serverPropertiesRepo: Provider<ServerPropertiesPreferences>
    @Inject
    lateinit var connectivityHelper: NetworkMonitor
    @Inject
    lateinit var networkHelper: NetworkHelper
    /**
     * Injected directly, not taken from ViewModelProvider. It starts manual syncs and supplies
     * both the sync result stream and the pending outbox count.
     */
    @Inject
    lateinit var outboxSyncManager: OfflineSyncViewModel
    @Inject
    lateinit var scheduleManager: Provider<ScheduleManager>



    /**
     * Finds whatever is shown under the shared "dialog" tag and dismisses it. It does nothing when
     * no fragment has that tag or when that fragment is not a DialogFragment.
     */
    private fun dismissDialog() {
        val dialogFragment = requireActivity().supportFragmentManager
                .findFragmentByTag("dialog") as? DialogFragment
        dialogFragment?.dismiss()
    }

    private fun onClearOutboxDismiss(snackbar: Snackbar) {}

    private fun setupToolbar() {
        // Returns early when the layout has no toolbar include, which leaves the activity's action
        // bar untouched.
        if (binding.toolbarBinding == null) {
            return
        }
        val appCompatActivity = activity as AppCompatActivity?
        if (appCompatActivity != null) {
            // mark the fragment as having it's own options menu
            setHasOptionsMenu(true)
            // The toolbar becomes the activity's support action bar, which is how the up arrow's
            // presses arrive in onOptionsItemSelected as android.R.id.home.
            appCompatActivity.setSupportActionBar(binding.toolbarBinding.toolbar)
            binding.toolbarBinding.title.setText(R.string.offline_title)
            val actionBar = appCompatActivity.supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Row to action: header row updates the cache, footer syncs the outbox, status layout
     * downloads the cache, action layout opens the outbox, detail row clears the cache, option
     * layout toggles the download mode, and container toggles auto update.
     */
    private fun setupClickListeners() {
        binding.headerRow.setOnClickListener { onUpdateCacheClick(it) }
        binding.footerLayout.setOnClickListener { onSyncNowClick(it) }
        binding.statusLayout.setOnClickListener { onDownloadClick(it) }
        binding.actionLayout.setOnClickListener { onOutboxClick(it) }
        binding.detailRow.setOnClickListener { onClearCacheClick(it) }
        binding.optionLayout.setOnClickListener { onOfflineToggleClick(it) }
        binding.container.setOnClickListener { onToggleAutoSyncClick(it) }
    }

    private fun onUpdateCacheClick(view: View) = updateCache()
    private fun onSyncNowClick(view: View) = syncNow()
    private fun onDownloadClick(view: View) = downloadCache()
    private fun onOutboxClick(view: View) = openOutbox()
    private fun onClearCacheClick(view: View) = clearCache()
    private fun onOfflineToggleClick(view: View) = toggleOfflineMode()
    private fun onToggleAutoSyncClick(view: View) = toggleAutoSync()


    private fun onGoToOutboxClick(snackbar: Snackbar) {
        openOutbox()
    }

    private fun onSyncSuccessActionClose(snackbar: Snackbar) {}
    private fun onDialogCancelClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
    private fun openOutbox() {
        // the outbox is opened through the fragment stack manager; without one the error is only reported
        val fragmentStackManager = fragmentStackManager
        if (fragmentStackManager != null) {
            fragmentStackManager.push(OutboxFragment.createOutboxScreen())
        } else {
            Logger.log("fragment stack manager is null when opening attempting to open outbox fragment")
        }
    }

    private fun toggleOfflineMode() {
        // The switch is read before anything changes it, so the negation is the requested state:
        // an unchecked switch gives fullDownload = true.
        val fullDownload = !binding.optionSwitch.isChecked
        // Two server flags pick the call. Incremental off calls downloadOnDemand, incremental on
        // with scheduled download off calls downloadIncremental, and both on calls downloadFull.
        if (!serverPropertiesRepo.get().isIncrementalOfflineEnabled) {
            viewModel.downloadOnDemand(fullDownload)
        } else if (!serverPropertiesRepo.get().isScheduledDownloadEnabled2) {
            viewModel.downloadIncremental(fullDownload)
        } else {
            viewModel.downloadFull(fullDownload)
        }
        // The snackbar appears only when the option is being turned on and a cache exists; with
        // NO_CACHE nothing is shown.
        if (fullDownload) {
            if (viewModel.cacheState !=OfflineViewModel.CacheState.NO_CACHE) {
                // starting the snackbar
                showBackgroundUpdateSnackbar()
            }
        }
    }

    private fun toggleAutoSync() {
        // Negated the same way as in toggleOfflineMode, so the view model receives the requested
        // auto update value.
        val enabled = !binding.enabledSwitch.isChecked
        viewModel.setAutoUpdate(enabled)
    }

    private fun clearCache() {
        // clearing the cache is not available in offline mode
        if (viewModel.isNetworkAvailable) {
            val message = resources.getString(R.string.clear_cache_not_available_in_offline_mode)
            showInfoSnackbar(message)
            return
        }
        CancelableSyncDialog(
            this,
            getString(R.string.offline_clear_cache),
            getString(R.string.are_you_sure_you_want_to_clear_your_cache),
            getString(com.zennetec.velvirex.R.string.clear),
            getString(com.zennetec.nowchat.R.string.cancel)
        ).show(requireActivity().supportFragmentManager, "dialog")

    }

    /**
     * Both observers rebuild the same status text, and their Boolean payloads are not read.
     */
    private fun onLastSyncChanged(enabled: Boolean?) = updateLastSyncText()
    private fun onOutboxChanged(pendingCount: Boolean?) = updateLastSyncText()
    private fun onSyncStateChanged(isFailed: Boolean) {
        // Only true shows the error snackbar. A false value does nothing.
        if (isFailed) {
            showBackgroundDownloadError()
        }
    }



    private fun syncNow() = syncOutbox()

    /**
     * Passes this fragment and the host activity to outboxSyncManager, which starts the manual
     * outbox sync. onRetry makes the same call.
     */
    fun syncOutbox() {
        outboxSyncManager.onManualSync(this, requireActivity())
    }

    /** Downloads a fresh offline cache when the app is online and the outbox is empty. */
    private fun updateCache() {
        // not available while in offline mode
        if (viewModel.isNetworkAvailable) {
            val message = resources.getString(R.string.update_cache_not_available_in_offline_mode)
            showInfoSnackbar(message)
            return
        }
        // checking if we have internet connectivity
        if (!connectivityHelper.hasInternet()) {
            val message = resources.getString(R.string.update_cache_not_available_without_internet)
            showInfoSnackbar(message)
            return
        }
        // the outbox has to be empty before the cache is downloaded
        val outboxCount = viewModel.pendingCountLive.getValue()
        // A null count is treated like an empty outbox, so the download still starts. A count of 3
        // shows the clear-outbox snackbar and stops.
        if (outboxCount != null) {
            if (outboxCount > 0) {
                showClearOutboxBeforeDownload(activity as? AppCompatActivity)
                return
            }
        }
       // Records the tap, then starts a foreground sync (isBackground = false) through the view
       // model's toggleSync.
       viewModel.trackUpdateTapped()
       setSyncing(false)
    }

    private fun downloadCache() {
        var appCompatActivity: AppCompatActivity? = getActivity() as? AppCompatActivity
        // The blocking no-network alert appears only when the device is disconnected and
        // isNetworkAvailable is also true. A null activity skips this check entirely.
        if (appCompatActivity != null && !networkHelper.isConnected(appCompatActivity)) {
            if (viewModel.isNetworkAvailable) {
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.no_network_alert_dialog_title))
                    .setMessage(getString(R.string.no_network_alert_dialog_message))
                    .setPositiveButton(com.zennetec.nowchat.R.string.ok) { dialog, which -> onDialogCancelClick(dialog, which) }
                    .show()
                return
            }
        }
        // When isNetworkAvailable is true and the alert did not apply, a manual sync starts
        // instead of a download.
        if (viewModel.isNetworkAvailable) {
            onRetry()
            return
        }
        // checking if we have any items we need to flush
        viewModel.pendingCountLive.getValue()?.let {
            if (it > 0) {
                showClearOutboxMessage(activity as? AppCompatActivity?)
                return
            }
            startCacheDownload()
        }
    }

    private fun showBackgroundDownloadError() {
        // Long snackbar placed in the activity's snackbar_container view, not in this fragment's
        // root.
        SnackbarBuilder.makeLongWithResId(R.string.background_download_error_message)
            .setTextColor(R.color.alert_info_text)
            .setBackgroundResource(R.drawable.shape_alert_warning_background)
            .show(requireActivity().findViewById(R.id.snackbar_container))
    }

    private fun showCacheExpiredDialog() {
        val cacheExpiredDialogFragment: DialogFragment = BasicSyncDialog(
            this,
            getString(R.string.offline_data_expired_title),
            getString(R.string.offline_date_expired_message),
            getString(com.zennetec.nowchat.R.string.ok)
        )
        // Any dialog under the shared tag is dismissed first, so only one "dialog" fragment is
        // shown.
        try {
            dismissDialog()
            cacheExpiredDialogFragment.show(requireActivity().supportFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
            Logger.log("Cache expired dialog fragment couldn't be shown - can not perform this action after onSaveInstanceState()")
            return
        }
        viewModel.notifyCacheExpired()
    }

    private fun showInfoSnackbar(message: String) {
        val snackbarMessage = SnackbarBuilder.makeLongWithText(message)
            .setTextColor(R.color.alert_info_text)
            .setBackgroundResource(R.drawable.shape_alert_info_background)
        // Attached to this fragment's root view, unlike the sync snackbars, which go into the
        // activity container.
        snackbarMessage.show(binding.root)
    }

    /**
     * Recomputed on every read from the current activity. It is null when the fragment is detached
     * or the host does not implement FragmentStackManagerProvider.
     */
    private val fragmentStackManager: DestinationStack?
        get() = if (activity is FragmentStackManagerProvider) {
            (activity as FragmentStackManagerProvider).navigatorProvider.get()
        } else null

    override fun getSyncResult(): EventLiveData<OfflineSyncResult>
        = outboxSyncManager.syncResultLiveData

    /**
     * ERROR loads the outbox count to build an error snackbar. REQUEST_FAILED shows the retry
     * dialog when connected, or a no-internet snackbar otherwise. Any other status is only logged.
     */
    override fun showSyncResult(activity: AppCompatActivity?, syncResult: OfflineSyncResult) {
        if (activity == null) {
            return
        }
        when (syncResult.status) {
            OfflineSyncResult.SyncStatus.ERROR -> {
                checkOutboxCount(activity)
            }

            OfflineSyncResult.SyncStatus.REQUEST_FAILED -> {
                if (networkHelper.isConnected(activity)) {
                    showSyncFailedDialog(activity)
                } else {
                    showNoInternetMessage(activity)
                }
            }

            else -> Logger.log("Sync failed")
        }
    }

    override fun onRetry() {
       outboxSyncManager.onManualSync(this, requireActivity())
    }

    /**
     * Listener callbacks map straight onto view model actions: dismiss goes offline, confirm
     * clears the offline data, and refresh removes the cache.
     */
    override fun onDismiss() {
        viewModel.goOffline()
    }

    override fun onDialogConfirmed() {
        viewModel.clearOffline()
    }

    override fun refresh() {
       viewModel.removeCache()
    }

    override fun showAlerts(activity: AppCompatActivity?, alerts: List<AlertModel>) {
        // createAlertSnackbar may return null, and then nothing is shown. A null activity means a
        // null container is passed to show.
        val snackbarMessage = AlertSnackbars.createAlertSnackbar(activity, alerts)
        snackbarMessage?.show(activity?.findViewById(R.id.snackbar_container))
    }

    override fun showOfflineDialog(activity: AppCompatActivity?) {
        SnackbarBuilder.makeLongWithResId(R.string.offline_sync_successful)
            .setTextColor(R.color.alert_success_text)
            .setBackgroundResource(R.drawable.shape_alert_success_background)
            .setPrimaryAction(R.string.action_close) { snackbar -> onSyncSuccessActionClose(snackbar) }
            .show(activity?.findViewById(R.id.snackbar_container))
    }

    /**
     * Order matters. The view model must exist before it is bound and before the observers,
     * updateButtonVisibility and checkCacheExpired read it. The binding must exist before
     * setupToolbar and setupClickListeners touch its views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this, viewModelFactory).get(OfflineViewModel::class.java)
        //Apply Security Policies
        securityPolicy.applyToWindow(requireActivity().window)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offline_settings, container, false)
        binding.viewModel = viewModel
        binding.item = themeColors
        // The lifecycle owner lets the layout's bound LiveData expressions update the views.
        binding.lifecycleOwner = this
        // Observing with viewLifecycleOwner ends each observer with the view, so recreating the
        // view does not stack duplicate observers.
        viewModel.cacheEnabledLive.observe(viewLifecycleOwner) { enabled -> onLastSyncChanged(enabled) }
        viewModel.typeBLive.observe(viewLifecycleOwner) { pendingCount -> onOutboxChanged(pendingCount) }
        viewModel.downloadFailed.observe(viewLifecycleOwner) { isFailed -> onSyncStateChanged(isFailed) }
        updateButtonVisibility()
        setupToolbar()
        setupClickListeners()
        // Runs on every view creation, so the expired check repeats each time the screen is
        // rebuilt.
        checkCacheExpired()
        // Keeps this fragment instance, and its injected fields, across configuration changes. The
        // view itself is still recreated.
        retainInstance = true
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // When the fragment is shown again, it reclaims the action bar for its toolbar and rereads
        // the server flags for row visibility.
        if (!hidden) {
            setupToolbar()
            updateButtonVisibility()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as back and is always reported as handled, even when there is no
        // activity.
        if (item.itemId == android.R.id.home) {
            val activity = activity
            if (activity != null) {
                activity.onBackPressed()
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun setSyncing(isBackground: Boolean) {
        // The host activity and the isBackground flag go straight to the view model's toggleSync.
        viewModel.toggleSync(requireActivity(), isBackground)
    }

    private fun checkOutboxCount(activity: AppCompatActivity) {
        // The count is read on the IO scheduler and delivered on the main thread, because the
        // result builds a snackbar.
        outboxSyncManager.pendingCount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { count: Int -> onOutboxCountLoaded(activity, count) },
                { e: Throwable -> onOutboxCountFailed(activity, e) }
            )
    }

    private fun onOutboxCountLoaded(activity: AppCompatActivity, count: Int) {
        showOutboxErrorSnackbar(count, activity)
    }

    private fun onOutboxCountFailed(activity: AppCompatActivity, e: Throwable) {
        // A failed count read still shows the snackbar. Count 0 selects the message without a
        // number.
        showOutboxErrorSnackbar(0, activity)
    }

    private fun showStaleCacheDialog() {
        val title: String = getString(R.string.update_cache)
        // The stale message is formatted with viewModel.expiryMinutes. The retry dialog is shown
        // under the shared tag without first dismissing an existing one.
        val message: String = getString(R.string.cache_is_stale, viewModel.expiryMinutes)
        val cancelText: String = getString(R.string.update_and_go_offline)
        val okText: String = getString(R.string.go_offline_now)
        val staleCacheDialogFragment: DialogFragment = RetryDialog(this, title, message, cancelText, okText)
        staleCacheDialogFragment.show(requireActivity().supportFragmentManager, "dialog")
    }

    private fun showNoInternetMessage(activity: AppCompatActivity?) {
        SnackbarBuilder.makeIndefiniteWithResId(R.string.internet_service_not_detected)
            .setTextColor(R.color.alert_fail_text)
            .setPrimaryAction(R.string.dismiss) { snackbar -> onNoInternetDismiss(snackbar) }
            .setBackgroundResource(R.drawable.shape_alert_fail_background)
            .show(activity?.findViewById(R.id.snackbar_container))
    }

    private fun onNoInternetDismiss(snackbar: Snackbar) {}

    private fun showSyncFailedDialog(activity: AppCompatActivity) {
        val title = getString(R.string.offline_sync_failed)
        val message = getString(R.string.upload_error_please_try_again)
        val okText = getString(R.string.try_again)
        val cancelText = getString(com.zennetec.nowchat.R.string.cancel)
        // "Try again" is passed as the first button text and "Cancel" as the second. The dialog
        // receives this fragment as its listener.
        val syncFailedDialog: DialogFragment = SyncFailedDialog(this, title, message, okText, cancelText)
        syncFailedDialog.show(activity.supportFragmentManager, "dialog")
    }

    private fun showOutboxErrorSnackbar(outboxCount: Int, activity: AppCompatActivity?) {
        // Four pending items give outbox_number_error_message filled with 4. Zero or a negative
        // count gives the generic message. The action opens the outbox screen.
        val message: String = if (outboxCount > 0) {
            resources.getString(R.string.outbox_number_error_message, outboxCount)
        } else {
            resources.getString(R.string.outbox_no_number_error_message)
        }
        SnackbarBuilder.makeIndefiniteWithText(message)
            .setTextColor(R.color.alert_fail_text)
            .setPrimaryAction(R.string.go_to_outbox) { snackbar -> onGoToOutboxClick(snackbar) }
            .setBackgroundResource(R.drawable.shape_alert_fail_background)
            .show(activity?.findViewById(R.id.snackbar_container))
    }

    private fun showBackgroundUpdateSnackbar() {
        // Indefinite, so it stays until the user taps Dismiss or another snackbar replaces it.
        val snackbar = SnackbarBuilder.makeIndefiniteWithText(resources.getString(R.string.update_cache_to_receive_background_cache_updates))
            .setTextColor(R.color.alert_info_text)
            .setBackgroundResource(R.drawable.shape_alert_info_background)
            .setPrimaryActionText(resources.getString(R.string.dismiss)) { snackbar -> onBackgroundUpdateDismiss(snackbar) }
        snackbar.show(binding.root)
    }

    private fun onBackgroundUpdateDismiss(snackbar: Snackbar) {}

    private fun updateLastSyncText() {
        // The view model builds the status text from resources, so the fragment only places it.
        binding.hintText.setText(viewModel.getCacheStatusText(resources))
    }

    private fun startCacheDownload() {
        // NO_CACHE unchecks notifySwitch and tells the user a download is required. STALE_CACHE
        // asks through the retry dialog whether to update first. Every other state switches the
        // app offline through offlineModeTracker.
        when (viewModel.cacheState) {
            OfflineViewModel.CacheState.NO_CACHE -> {
                // cache is initial state, prompting the user to update instead of going offline
                binding.notifySwitch.isChecked = false
                val snackbar = SnackbarBuilder.makeLongWithResId(R.string.offline_download_cache_required)
                    .setTextColor(R.color.alert_info_text)
                    .setBackgroundResource(R.drawable.shape_alert_warning_background)
                snackbar.show(binding.root)
            }

            OfflineViewModel.CacheState.STALE_CACHE -> {
                showStaleCacheDialog()
            }

            else -> {
                offlineModeTracker.setOffline(true)
            }
        }
    }
    /** Shows the background download options only when the server enables them. */
    private fun updateButtonVisibility() {
        // Both rows are hidden only when both server flags are false. Either flag alone shows both
        // rows.
        if (!serverPropertiesRepo.get().isScheduledDownloadEnabled2 && !serverPropertiesRepo.get().isIncrementalOfflineEnabled) {
            binding.optionLayout.visibility = View.GONE
            binding.container.visibility = View.GONE
        } else {
            binding.optionLayout.visibility = View.VISIBLE
            binding.container.visibility = View.VISIBLE
        }
    }

    private fun checkCacheExpired() {
        if (viewModel.hasExpiredCache()) {
            showCacheExpiredDialog()
        }
    }

    private fun showClearOutboxBeforeDownload(activity: AppCompatActivity?) {
        // A null activity shows nothing, because the snackbar needs the activity's
        // snackbar_container.
        if (activity == null) return
        SnackbarBuilder.makeIndefiniteWithResId(R.string.clear_outbox_before_downloading_offline_cache)
            .setTextColor(R.color.alert_warning_text)
            .setPrimaryAction(R.string.dismiss) { snackbar -> onClearOutboxBeforeDownloadDismiss(snackbar) }
            .setBackgroundResource(R.drawable.shape_alert_warning_background)
            .show(activity.findViewById(R.id.snackbar_container))
    }

    /**
     * Shown when the user wants to go offline and the outbox is not empty.
     * @param activity
     */
    private fun showClearOutboxMessage(activity: AppCompatActivity?) {
        // Uses the same null check as showClearOutboxBeforeDownload. The two differ only in
        // message text and dismiss handler.
        if (activity == null) {
            return
        }
        SnackbarBuilder.makeIndefiniteWithResId(R.string.clear_outbox_before_offline)
            .setTextColor(R.color.alert_warning_text)
            .setPrimaryAction(R.string.dismiss) { snackbar -> onClearOutboxDismiss(snackbar) }
            .setBackgroundResource(R.drawable.shape_alert_warning_background)
            .show(activity.findViewById(R.id.snackbar_container))
    }

    private fun onClearOutboxBeforeDownloadDismiss(snackbar: Snackbar?) {}

    companion object {
        @JvmStatic
        fun createScreen(): StaticDestinationScreen {
            // Returns the static OFFLINE_SETTINGS destination, created with a null second
            // argument, so callers can push this screen onto a DestinationStack.
            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.OFFLINE_SETTINGS, null)
        }
    }
}
