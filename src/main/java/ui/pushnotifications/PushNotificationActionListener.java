/*
 * Callback contract through which list rows report open and delete taps on a push notification.
 */
package ui.pushnotifications;

import com.zennetec.mobilesky.database.app.PushNotificationEntity;

interface PushNotificationActionListener {
    void onOpen(PushNotificationEntity pushNotification);
    void onDelete(PushNotificationEntity pushNotification);
}
