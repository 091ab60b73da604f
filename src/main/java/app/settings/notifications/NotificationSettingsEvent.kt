/*
 * Lists every event the notification settings screen reacts to: loading, category list changes,
 * switch and channel state, update failures and opening a category.
 */
package app.settings.notifications

import com.zennetec.sdk.rest.responces.Category

sealed class NotificationSettingsEvent {
    object Loading : NotificationSettingsEvent()
    object ResetCategories : NotificationSettingsEvent()
    class CategoriesLoaded(val categories: List<Category>) : NotificationSettingsEvent()
    object HideCategories : NotificationSettingsEvent()
    object SwitchEnabled : NotificationSettingsEvent()
    object SwitchDisabled : NotificationSettingsEvent()
    object ChannelEnabled : NotificationSettingsEvent()
    object ChannelDisabled : NotificationSettingsEvent()
    object UpdateFailed : NotificationSettingsEvent()
    /**
     * Sent on the navigation stream, not the state stream.
     */
    class CategoryClicked(val categoryId: String, val categoryName: String) : NotificationSettingsEvent()
}
