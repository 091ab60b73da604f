/*
 * Shows the pending offline write-back items in a list and lets the user resolve them or start a
 * manual sync, then reports how that sync ended. onCreateView builds the view model and binding,
 * then observes two LiveData sources: the item list feeds the adapter, and the pending count feeds
 * outboxCount. When the count changes, the options menu is rebuilt, and the sync action appears
 * only while items remain. Choosing that action calls outboxSyncManager.onManualSync with this
 * fragment as the listener, so results come back through showSyncResult, showAlerts and
 * showOfflineDialog. Each of those shows a snackbar in the activity's snackbar_container or a
 * dialog.
 */
package com.zennetec.mobilesky.ui.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.OfflineBindingBase
import app.offline.OutboxAdapter
import alerts.AlertSnackbars
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.parameter.ParameterActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.ui.params.ParamsActivity
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.sdk.offline.OutboxItem
import com.zennetec.sdk.rest.models.actions.AlertModel
import dagger.android.support.DaggerFragment
import app.floorlist.EventLiveData
import javax.inject.Inject
import logging.Logger
import schedulers.android.MainThreadSchedulers
import app.schedulers.Schedulers
import app.theme.ColorScheme
import app.outbox.OfflineWriteBackActionEntity

class OutboxFragment : DaggerFragment(), OfflineSyncFragment.OfflineSyncListener,
    OutboxAdapter.OutboxActionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var securityPolicy: SecurityPolicy

    @Inject
    lateinit var themedActivityHelper: ThemedActivityHelper

    @Inject
    lateinit var themeColors: ColorScheme

    @Inject
    lateinit var offlineModeController: OfflineModeController

    @Inject
    lateinit var outboxSyncManager: OfflineSyncViewModel

    @Inject
    lateinit var networkHelper: NetworkHelper

    @Inject
    lateinit var outboxActionAdapter: OutboxAdapter

    /**
     * Last pending count seen from the view model. It starts at 0, so the sync menu stays hidden
     * until a positive count arrives.
     */
    private var outboxCount: Int = 0
    private lateinit var viewModel: OutboxViewModel
    private lateinit var binding: OfflineBindingBase

    private fun dismissInternetErrorAction(snackbar: Snackbar?) {}

    private fun onGoToOutboxAction(snackbar: Snackbar?) {}

    private fun onSyncSuccessClose(snackbar: Snackbar?) {}

    /**
     * The snackbar is indefinite, so it stays until the user dismisses it. If activity is null,
     * findViewById is skipped and show receives null.
     */
    private fun showInternetError(activity: AppCompatActivity?) {
        val message: SnackbarBuilder =
            SnackbarBuilder.makeIndefiniteWithResId(R.string.internet_service_not_detected)
                .setTextColor(R.color.alert_fail_text)
                .setPrimaryAction(
                    R.string.dismiss
                ) { snackbar -> this.dismissInternetErrorAction(snackbar) }
                .setBackgroundResource(
                    R.drawable.shape_alert_fail_background
                )
        message.show(activity?.findViewById<View>(R.id.snackbar_container))
    }

    private fun showOutboxCount(count: Int, activity: AppCompatActivity?) {
        // A positive count picks the formatted message with the number in it, so 3 pending items
        // give the text with 3. Zero or a negative count gives the generic message.
        val snackBarText: String = if (count > 0) {
            this.resources.getString(R.string.outbox_number_error_message, count)
        } else {
            this.resources.getString(R.string.outbox_no_number_error_message)
        }

        val message: SnackbarBuilder = SnackbarBuilder.makeIndefiniteWithText(snackBarText)
            .setTextColor(R.color.alert_fail_text)
            .setPrimaryAction(R.string.go_to_outbox) { snackbar -> this.onGoToOutboxAction(snackbar) }
            .setBackgroundResource(R.drawable.shape_alert_fail_background)
        message.show(activity?.findViewById<View>(R.id.snackbar_container))

    }

    private fun setupActionBar() {
        val activity: AppCompatActivity? = this.activity as AppCompatActivity?
        if (activity != null) {
            this.setHasOptionsMenu(true)
            activity.setSupportActionBar(this.binding.bannerLayout.toolbar)
            this.binding.bannerLayout.title.setText(R.string.outbox)
            val supportActionBar: ActionBar? = activity.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun submitOutboxItems(items: List<OutboxItem?>?) {
        this.outboxActionAdapter.submitList(items)
    }

    /**
     * A null count is treated as 0. The menu is invalidated only on a real change: going from 0 to
     * 2 rebuilds it so the sync item appears, while a repeated 2 does nothing.
     */
    private fun updateMenuCount(count: Int?) {
        val newCount = count ?: 0
        if (newCount != this.outboxCount) {
            this.outboxCount = newCount
            this.requireActivity().invalidateOptionsMenu()
        }
    }


    /**
     * The count query runs on the background scheduler and its result is delivered on the main
     * thread, because the callbacks touch views. The returned subscription is not kept.
     */
    private fun loadOutboxCount(activity: AppCompatActivity) {
        this.outboxSyncManager.getPendingCount()
            .subscribeOn(Schedulers.background())
            .observeOn(MainThreadSchedulers.mainThread())

            .subscribe({ integer -> onOutboxCountLoaded(activity, integer) },
                { e -> onOutboxCountFailed(activity, e) })

    }

    private fun onOutboxCountLoaded(activity: AppCompatActivity, count: Int) {
        this.showOutboxCount(count, activity)
    }

    /**
     * On failure the error is dropped and 0 is passed on, so the user sees the message without a
     * number.
     */
    private fun onOutboxCountFailed(activity: AppCompatActivity, e: Throwable) {
        this.showOutboxCount(0, activity)
    }

    /**
     * Passing this fragment as the controller routes the dialog's button callbacks back into this
     * fragment's listener methods.
     */
    private fun showSyncFailedDialog(activity: AppCompatActivity) {
        val dialog: SyncFailedDialog = SyncFailedDialog(
            this,
            this.getString(R.string.offline_sync_failed),
            this.getString(R.string.upload_error_please_try_again),
            this.getString(R.string.try_again),
            this.getString(com.zennetec.nowchat.R.string.cancel)
        )
        dialog.show(this.requireActivity().supportFragmentManager, "dialog")
    }

    /**
     * Only OfflineWriteBackActionEntity items are handled; any other item returns silently. Input
     * values are checked first, so an item that has both input values and parameters opens
     * ParameterActivity.
     */
    override fun onResolve(item: OutboxItem) {
        val action = item as? OfflineWriteBackActionEntity ?: return
        if (action.hasInputValues()) {
            val launcher: ParameterActivity.Companion = ParameterActivity.Companion
            val context = this.requireContext()
            this.startActivity(launcher.buildOutboxIntent(context, item))
        } else if (action.hasParameters()) {
            this.startActivity(ParamsActivity.createOutboxIntent(this.requireContext(), item))
        } else {
            Logger.d("Unrecognizable OfflineWriteBackActionEntity, don't know which activity to start as a result")
        }
    }

    override fun onDelete(item: OutboxItem) {
        this.viewModel.retryItem(item)
    }

    override fun refresh() {
    }

    override fun onDismiss() {
    }

    override fun showSyncResult(activity: AppCompatActivity?, syncResult: OfflineSyncResult) {
        if (activity == null) return
        // ERROR re-queries the pending count and shows it. REQUEST_FAILED checks the network
        // again, showing the internet error when disconnected and the retry dialog otherwise.
        when (syncResult.status) {
            OfflineSyncResult.SyncStatus.ERROR ->         // Something went wrong, check again if there are items left.
                this.loadOutboxCount(activity)
            OfflineSyncResult.SyncStatus.REQUEST_FAILED -> {
                if (!this.networkHelper.isConnected(activity)) {
                    this.showInternetError(activity)
                } else {
                    this.showSyncFailedDialog(activity)
                }
            }
            else -> Logger.log("Sync failed")
        }
    }

    /**
     * Passing this fragment as the listener makes the sync manager report back through
     * showSyncResult, showAlerts and showOfflineDialog.
     */
    override fun onRetry() {
        this.outboxSyncManager.onManualSync(this, this.requireActivity())
    }

    override fun onDialogConfirmed() {
        this.viewModel.refresh()
    }

    override fun showAlerts(activity: AppCompatActivity?, alerts: List<AlertModel>) {
        val alertSnackbar: SnackbarBuilder? = AlertSnackbars.createAlertSnackbar(activity, alerts)
        alertSnackbar?.show(activity?.findViewById<View>(R.id.snackbar_container))
    }

    override fun showOfflineDialog(activity: AppCompatActivity?) {
        val message: SnackbarBuilder =
            SnackbarBuilder.makeLongWithResId(R.string.offline_sync_successful)
                .setTextColor(R.color.alert_success_text)
                .setBackgroundResource(R.drawable.shape_alert_success_background)
                .setPrimaryAction(R.string.action_close) { snackbar -> this.onSyncSuccessClose(snackbar) }
        message.show(activity?.findViewById<View>(R.id.snackbar_container))
    }

    /**
     * Exposes the sync manager's event stream so the sync flow can observe results for this
     * listener.
     */
    override fun getSyncResult(): EventLiveData<OfflineSyncResult> {
        return this.outboxSyncManager.syncResultLiveData
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu resource is inflated only while outboxCount is above 0, so an empty outbox
        // shows no sync action.
        if (this.outboxCount > 0) {
            inflater.inflate(R.menu.menu_outbox_list_activity, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment and created through the injected factory.
        this.viewModel =
            ViewModelProvider(this, this.viewModelFactory).get(OutboxViewModel::class.java)
        // The listener is set before the adapter is attached to the list, so row actions reach
        // onResolve and onDelete.
        this.outboxActionAdapter.setListener(this)
        securityPolicy.applyToWindow(this.requireActivity().getWindow())
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_outbox, container, false)
        this.binding.setOfflineState(this.viewModel)
        this.binding.setTemplate(this.themeColors)
        // Setting a lifecycle owner lets the bound LiveData values in the layout update
        // automatically.
        this.binding.setLifecycleOwner(this)
        this.binding.list.adapter = this.outboxActionAdapter
        val layoutManager = LinearLayoutManager(this.requireActivity())
        this.binding.list.layoutManager = layoutManager
        val itemDecoration = DividerItemDecoration(
            this.requireActivity(), layoutManager.orientation
        )
        itemDecoration.setDrawable(
            this.resources.getDrawable(
                R.drawable.shape_simple_line_divider
            )
        )
        this.binding.list.addItemDecoration(itemDecoration)

        // Both observers use the view lifecycle, so they stop when the view is destroyed even
        // though the fragment instance is retained.
        this.viewModel.outboxItems.observe(
            this.getViewLifecycleOwner()
        ) { items -> this.submitOutboxItems(items) }

        this.setupActionBar()
        this.viewModel.getPendingCount().observe(
            this.getViewLifecycleOwner()
        ) { count -> this.updateMenuCount(count) }

        // Keeps this fragment instance across configuration changes, so injected fields and
        // outboxCount survive while the view is rebuilt through onCreateView.
        this.setRetainInstance(true)
        return this.binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                this.requireActivity().onBackPressed()
                true
            }
            // The sync action goes through setSyncing, which starts a manual sync.
            R.id.sync_actions -> {
                this.setSyncing(false)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The syncing flag is not read; every call starts a manual sync through onRetry.
     */
    override fun setSyncing(syncing: Boolean) {
        this.onRetry()
    }

    companion object {
        /**
         * Builds the static destination of type OUTBOX with no extra argument, for the dynamic
         * menu navigation.
         */
        fun createOutboxScreen(): StaticDestinationScreen {
            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.OUTBOX, null)
        }
    }
}
