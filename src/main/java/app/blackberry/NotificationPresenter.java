/*
 * Declares one call that shows a message with two action labels, an action string, an icon
 * resource and a duration.
 */
package app.blackberry;

import android.content.Context;

public interface NotificationPresenter {
    void show(Context context,
                           String message,
                           String actionText,
                           String actionText2,
                           String action,
                           int icon,
                           int duration);
}
