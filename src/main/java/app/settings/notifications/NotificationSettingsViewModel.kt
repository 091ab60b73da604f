/*
 * Drives the notification settings screen by turning preference lookups and channel toggles into
 * NotificationSettingsEvent values. Screen state flows through a BehaviorSubject, which replays
 * the latest event to new observers. Category clicks go through a PublishSubject, which reaches
 * only current observers. loadNotificationState reads the channel status, the server's category
 * permission and the switch's read-only flag in one chain, while setAllNotifications toggles the
 * channel and refetches categories. Both paths store a name-sorted category list in a shared field
 * that onCategoryClicked indexes by position.
 */
package app.settings.notifications

import androidx.lifecycle.ViewModel
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.mobilesky.utils.subscribeIoObserveMain
import com.zennetec.sdk.rest.responces.Category
import favorites.NotificationPreferences
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.Logger
import app.push.ActionLauncher

class NotificationSettingsViewModel(
    private val settingsManager: NotificationPreferences,
    notificationAppseeTracker: ActionLauncher
) : ViewModel() {

    private val notificationTracker: ActionLauncher = notificationAppseeTracker

    companion object {
        /**
         * Ends with a space because the throwable's message is appended directly after it.
         */
        const val ERROR_MESSAGE = "Couldn't fetch notification categories "
        const val LOG_FALSE_3 = "Allowed to show categories, but channel is not enabled on the user level"
        const val LOG_TRUE_2 = "Server allows categories to be shown"
    }
    private val uiState = BehaviorSubject.create<NotificationSettingsEvent>()
    private val uiNavigation = PublishSubject.create<NotificationSettingsEvent>()
    private val disposables = CompositeDisposable()
    /**
     * Starts empty, so onCategoryClicked throws until a load succeeds; each successful load
     * replaces it with a list sorted by name.
     */
    private var categories: List<Category> = listOf()

    /**
     * hide() lets callers observe these subjects without being able to push events into them.
     */
    val uiNavigationEvents get() = uiNavigation.hide()
    val settingsUiState get() = uiState.hide()

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending subscription so none of them emits after the ViewModel ends.
        disposables.clear()
    }

    fun loadNotificationState(channelName: String) {
        uiState.onNext(NotificationSettingsEvent.Loading)
        // isChannelActive returns a nullable stream; when it is null the whole chain is skipped
        // and no event follows Loading from here. Otherwise the channel flag is zipped with the
        // server's management flag, and onChannelStatusLoaded emits channel and category events.
        // The Boolean from getNotificationToggleEnabled is then passed to onReadOnlyChanged as the
        // read-only flag.
        settingsManager.isChannelActive(channelName)
            ?.zipWith(settingsManager.getNotificationsManagementEnabled())
            ?.map { onChannelStatusLoaded(channelName, it) }
            ?.flatMap { setCategoriesEnabled(channelName) }
            ?.map { onReadOnlyChanged(it) }
            ?.subscribeIoObserveMain()
            ?.subscribeBy(onError = {
                uiState.onNext(NotificationSettingsEvent.UpdateFailed)
                Logger.log(it, "Unable to determine if notifications are enabled ${it.message}")
            })
            ?.disposeWith(disposables)

    }

    fun setAllNotifications(checked: Boolean, channelName: String) {
        uiState.onNext(NotificationSettingsEvent.Loading)
        // The toggle completes first; the checked value is then discarded and the channel's
        // writable categories are fetched.
        val notificationManagemetToggleEnabled = settingsManager.toggleChannelByName(channelName)
            .andThen(Single.just(checked))
            .flatMap { fetchNonEmptyCategories(channelName) }

        // A failed lookup of the management flag counts as true, so only a failure of the toggle
        // or of the category fetch reaches onError.
        notificationManagemetToggleEnabled
            .zipWith(settingsManager.getNotificationsManagementEnabled().onErrorReturnItem(true))
            .subscribeIoObserveMain()
            .subscribeBy(
                onSuccess = { (data, allowedToShowCategories) ->
                    categories = data
                    categories = categories.sortedBy { it.name }
                    if (checked) {
                        Logger.log("Successfully enabled all notifications")
                        // Compared with == true because the flag is nullable; null takes the else
                        // branch, like false.
                        if(allowedToShowCategories == true) {
                            Logger.log(LOG_TRUE_2)
                            uiState.onNext(NotificationSettingsEvent.ResetCategories)
                            uiState.onNext(NotificationSettingsEvent.CategoriesLoaded(categories))
                        } else {
                            Logger.log("Server does not allow categories to be shown")
                            uiState.onNext(NotificationSettingsEvent.ResetCategories)
                            uiState.onNext(NotificationSettingsEvent.SwitchEnabled)
                        }
                    } else {
                        Logger.log("Successfully disabled all notifications")
                        notificationTracker.trackAllNotificationsDisabled()
                        uiState.onNext(NotificationSettingsEvent.ResetCategories)
                        uiState.onNext(NotificationSettingsEvent.HideCategories)
                    }
                },
                onError = {
                    uiState.onNext(NotificationSettingsEvent.UpdateFailed)
                    Logger.log(
                        it,
                        "Failed to update all notification prefs ${it.message}"
                    )
                }
            )
            .disposeWith(disposables)
    }

    // A read-only channel gets its switch disabled
    private fun onReadOnlyChanged(readOnly: Boolean) {
        if (readOnly) {
            Logger.log("Notifications are read only, disabling switch")
            uiState.onNext(NotificationSettingsEvent.SwitchDisabled)
        } else {
            Logger.log("Notifications are NOT read only, enabling switch")
            uiState.onNext(NotificationSettingsEvent.SwitchEnabled)
        }
    }

    // Categories are loaded only when the server allows them and the channel is enabled for the user
    private fun onChannelStatusLoaded(channelName: String, pair: Pair<Boolean, Boolean?>) {
        // For example, (true, true) emits ChannelEnabled and starts loadCategories. (false, true)
        // and (true, false) emit the channel event, then ResetCategories and HideCategories. A
        // null second value emits only the channel event.
        val (channelEnabled, showCategories) = pair

        if (channelEnabled) {
            Logger.log("Notification channel enabled on user level")
            uiState.onNext(NotificationSettingsEvent.ChannelEnabled)
        } else {
            Logger.log("Notification channel disabled on user level")
            uiState.onNext(NotificationSettingsEvent.ChannelDisabled)
        }

        if (showCategories == true && channelEnabled) {
            Logger.log("Show categories enabled on server level")
            // loadCategories runs its own subscription, so its switch events interleave with the
            // one the outer chain sends after getNotificationToggleEnabled, in whatever order they
            // arrive.
            loadCategories(channelName)
        }
        if (showCategories == true && !channelEnabled) {
            Logger.log(LOG_FALSE_3)
            uiState.onNext(NotificationSettingsEvent.ResetCategories)
            uiState.onNext(NotificationSettingsEvent.HideCategories)
        }
        if (showCategories == false) {
            Logger.log("Show categories disabled on server level")
            uiState.onNext(NotificationSettingsEvent.ResetCategories)
            uiState.onNext(NotificationSettingsEvent.HideCategories)
        }
    }

    private fun setCategoriesEnabled(channelName: String) =
        settingsManager.getNotificationToggleEnabled(channelName)

    private fun loadCategories(channelName: String) {
        uiState.onNext(NotificationSettingsEvent.SwitchDisabled)
        // Sorts in place and stores the list; because storeCategories returns Unit, onSuccess
        // reads the stored field. onError sends only ResetCategories, so the SwitchDisabled above
        // stays the last switch event from this method.
        settingsManager.getWritableCategories(channelName)
            .map { sortByName(it) }
            .map { storeCategories(it) }
            .subscribeIoObserveMain()
            .subscribeBy(
                onSuccess = {
                    uiState.onNext(NotificationSettingsEvent.ResetCategories)
                    uiState.onNext(NotificationSettingsEvent.SwitchEnabled)
                    uiState.onNext(NotificationSettingsEvent.CategoriesLoaded(categories))
                    Logger.log("Got notification category list")
                },
                onError = {
                    uiState.onNext(NotificationSettingsEvent.ResetCategories)
                    Logger.log(it, ERROR_MESSAGE + it.message)
                }
            )
            .disposeWith(disposables)
    }

    // Sorts the list in place and returns it
    private fun sortByName(list: MutableList<Category>) = list.apply { sortBy { it.name } }

    private fun storeCategories(list: List<Category>) {
        this.categories = list
    }

    fun onCategoryClicked(position: Int) {
        // The position must index the name-sorted list last stored; an out-of-range position
        // throws IndexOutOfBoundsException.
        val category = categories[position]
        uiNavigation.onNext(
            NotificationSettingsEvent.CategoryClicked(category.sys_id, category.name)
        )
    }

    /**
     * Delegates straight to getWritableCategories; setAllNotifications sorts the result itself.
     */
    private fun fetchNonEmptyCategories(
        channelName: String
    ) = settingsManager.getWritableCategories(channelName)
}
