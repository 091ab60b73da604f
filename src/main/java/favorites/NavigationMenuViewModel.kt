/*
 * Holds the settings menu's state as LiveData for data binding and turns menu clicks into actions.
 * Switches go to the offline controller or the debug drawer, while navigation is emitted on
 * openDestination for the fragment to push. Most values pass straight through from repositories.
 * securityEnabled is the one snapshot, read at construction and again on refresh, and several row
 * flags are fixed constants.
 */
package favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.floorlist.EventLiveData
import app.performance.DebugDrawer
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.repository.PushNotificationRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.ui.pin.PinPreferences
import com.zennetec.mobilesky.ui.pin.SecuritySettingsFragment
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.properties.UserRepository
import com.zennetec.sdk.rest.models.general.UserModel
import javax.inject.Inject

/**
 * State of the settings menu: the signed-in user, the offline and security switches, the unread
 * notification count and which optional rows are shown. Screens to open are sent through
 * [openDestination].
 */
class NavigationMenuViewModel @Inject constructor(
    userRepository: UserRepository,
    private val offlineModeController: OfflineModeController,
    private val pinPreferences: PinPreferences,
    pushNotificationRepository: PushNotificationRepository,
    private val debugDrawer: DebugDrawer,
    serverProperties: ServerPropertiesPreferences
) : ViewModel() {

    val currentUser: LiveData<UserModel> = userRepository.user

    val offlineEnabled: LiveData<Boolean> = offlineModeController.offlineState

    /**
     * A snapshot of the PIN state rather than an observed value; it stays as read until refresh is
     * called.
     */
    val securityEnabled = MutableLiveData(pinPreferences.hasPin())

    /**
     * Counts the unread items in each emitted list, and a null list gives 0. For example, three
     * notifications with two unread give 2.
     */
    val notificationsUnreadCount: LiveData<Int> =
        Transformations.map(pushNotificationRepository.getNotifications(false)) { notifications ->
            notifications?.count { it.isUnread } ?: 0
        }

    /** Nothing in this menu loads in the background, so the loading row stays hidden. */
    val loading: LiveData<Boolean> = MutableLiveData(false)

    /**
     * These row flags are set once here, and nothing in this class changes them.
     */
    val preferencesEnabled: LiveData<Boolean> = MutableLiveData(true)

    val pushNotificationsEnabled: LiveData<Boolean> = MutableLiveData(true)

    val analyticsEnabled: LiveData<Boolean> = MutableLiveData(false)

    val geolocationEnabled: LiveData<Boolean> = MutableLiveData(false)

    /** The instance's custom map properties say whether the indoor navigation settings show. */
    val indoorNavigationEnabled: LiveData<Boolean> = MutableLiveData(serverProperties.isCustomMapShowSettings())

    /** The debug section (the debug drawer switch and the debug screen) shows once the version was tapped five times. */
    val isExtraSectionVisible: Boolean
        get() = debugDrawer.debugDrawerShownLiveData.value == true

    /**
     * The fragment observes this to rebind, since isExtraSectionVisible is a plain getter reading
     * the same value and would not otherwise update the layout.
     */
    val debugDrawerShown: LiveData<Boolean> = debugDrawer.debugDrawerShownLiveData

    val debugDrawerOn: LiveData<Boolean> = debugDrawer.debugDrawerOnLiveData

    /**
     * Emitted by clicks that open a screen; the settings fragment observes it and pushes each
     * destination.
     */
    val openDestination = EventLiveData<DestinationScreen>()

    /** Called when the screen is shown again, as the PIN may have changed in the security screen. */
    fun refresh() {
        securityEnabled.value = pinPreferences.hasPin()
    }

    fun onOfflineSwitchClicked() {
        // Toggles from the controller's current value rather than from the switch's displayed
        // state.
        if (offlineModeController.isOfflineValue()) {
            offlineModeController.setOnline()
        } else {
            offlineModeController.setOffline(false)
        }
    }

    fun onSecuritySwitchClicked() {
        // The switch does not change the PIN itself; it opens the security screen, and refresh
        // picks up the result on return.
        openDestination.value = SecuritySettingsFragment.securityDestination()
    }

    fun onVersionClicked() {
        debugDrawer.onTap()
    }

    fun onDebugDrawerClicked() {
        debugDrawer.toggleDebugDrawerOn()
    }

    fun onActionTextClicked() {
        openDestination.value =
            DestinationScreen.create(StaticDestinationScreen.StaticScreenType.SETTINGS_DEBUG, null)
    }
}
