/*
 * Builds a long snackbar for the no-network message with the warning text and background styles
 * and shows it on the given view; nothing is kept between calls.
 */
package app.activity;

import android.view.View;

import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;

/**
 * Tells the user, under the given view, that an action needs a network connection.
 */
public class NotificationHelper {

    public void showNoConnection(View view) {
        SnackbarBuilder.makeLongWithResId(R.string.err_no_network)
                .setActionTextColorResource(R.color.alert_action_text)
                .setBackgroundResource(R.drawable.shape_alert_warning_background)
                .setTextColorResource(R.color.alert_warning_text)
                .show(view);
    }
}
