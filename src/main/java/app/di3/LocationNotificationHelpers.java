/*
 * Static helpers building objects for location tracking: a notification builder, a
 * TaskStackBuilder, a fused location client, and the tracking service seen as its TrackingHost.
 */
package app.di3;

import android.app.TaskStackBuilder;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.zennetec.mobilesky.location.GeolocationTrackingManager;
import com.zennetec.mobilesky.location.GeolocationTrackingService;
import com.zennetec.requestor.mam.blackberry.R;
import com.google.android.gms.location.LocationServices;

abstract class LocationNotificationHelpers {

  static NotificationCompat.Builder provideNotificationBuilder(Context context) {
    return new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
  }

  /**
   * Only an upcast: the service itself is returned, so both references share one object.
   */
  static GeolocationTrackingManager.TrackingHost toServiceListener(GeolocationTrackingService service) {
    return service;
  }

  static TaskStackBuilder provideTaskStackBuilder(Context context) {
    return TaskStackBuilder.create(context);
  }

  static FusedLocationProviderClient provideFusedLocationClient(Context context) {
    // Passes the application context, not the caller's, so the client holds no shorter-lived
    // context.
    return LocationServices.getFusedLocationProviderClient(context.getApplicationContext());
  }

}
