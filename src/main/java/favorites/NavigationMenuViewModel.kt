package favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.floorlist.EventLiveData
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
    serverProperties: ServerPropertiesPreferences
) : ViewModel() {

    val currentUser: LiveData<UserModel> = userRepository.user

    val offlineEnabled: LiveData<Boolean> = offlineModeController.offlineState

    val securityEnabled = MutableLiveData(pinPreferences.hasPin())

    val notificationsUnreadCount: LiveData<Int> =
        Transformations.map(pushNotificationRepository.getNotifications(false)) { notifications ->
            notifications?.count { it.isUnread } ?: 0
        }

    /** Nothing in this menu loads in the background, so the loading row stays hidden. */
    val loading: LiveData<Boolean> = MutableLiveData(false)

    val preferencesEnabled: LiveData<Boolean> = MutableLiveData(true)

    val pushNotificationsEnabled: LiveData<Boolean> = MutableLiveData(true)

    val analyticsEnabled: LiveData<Boolean> = MutableLiveData(false)

    val geolocationEnabled: LiveData<Boolean> = MutableLiveData(false)

    /** The instance's custom map properties say whether the indoor navigation settings show. */
    val indoorNavigationEnabled: LiveData<Boolean> = MutableLiveData(serverProperties.isCustomMapShowSettings())

    val isExtraSectionVisible: Boolean = false

    val openDestination = EventLiveData<DestinationScreen>()

    /** Called when the screen is shown again, as the PIN may have changed in the security screen. */
    fun refresh() {
        securityEnabled.value = pinPreferences.hasPin()
    }

    fun onOfflineSwitchClicked() {
        if (offlineModeController.isOfflineValue()) {
            offlineModeController.setOnline()
        } else {
            offlineModeController.setOffline(false)
        }
    }

    fun onSecuritySwitchClicked() {
        openDestination.value = SecuritySettingsFragment.securityDestination()
    }

    fun onActionTextClicked() {
        openDestination.value =
            DestinationScreen.create(StaticDestinationScreen.StaticScreenType.SETTINGS_DEBUG, null)
    }
}
