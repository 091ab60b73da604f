/*
 * Builds explicit Intents aimed at the stop-tracking and location-post broadcast receivers, and
 * wraps a given Intent in a broadcast PendingIntent; callers pass each Intent builder's result to
 * its matching PendingIntent method.
 */
package app.di3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zennetec.mobilesky.location.GeolocationUploadIntentService;
import com.zennetec.mobilesky.location.StopTrackingAlarmReceiver;

public class AlarmIntents {

  static PendingIntent stopTrackingPendingIntent(Context context, Intent stopIntent) {
    // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras, and
    // FLAG_IMMUTABLE keeps receivers from altering the Intent.
    return PendingIntent.getBroadcast(context, 4, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  static Intent stopTrackingIntent(Context context) {
    return new Intent(context, StopTrackingAlarmReceiver.class);
  }

  static Intent locationPostAlarmIntent(Context context) {
    return new Intent(context, GeolocationUploadIntentService.LocationPostAlarmReceiver.class);
  }

  static PendingIntent locationPostAlarmPendingIntent(Context context, Intent locationPostIntent) {
    final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    return PendingIntent.getBroadcast(context, 1, locationPostIntent, flags);
  }
}
