/*
 * Builds a notification whose tap opens a given activity with its parent activities beneath it,
 * reusing one NotificationCompat.Builder across calls.
 */
package com.zennetec.mobilesky.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import logging.Logger;

public class ActivityNotificationBuilder {
  private TaskStackBuilder stackBuilder;
  private NotificationCompat.Builder notificationBuilder;

  ActivityNotificationBuilder(TaskStackBuilder stackBuilder, NotificationCompat.Builder notificationBuilder) {
    this.stackBuilder = stackBuilder;
    this.notificationBuilder = notificationBuilder;
  }

  public Notification buildNotification(@NonNull Context result, @NonNull Class<? extends Activity> cls, @NonNull String title, @DrawableRes int icon) {
    Logger.log("Creating notification for %s", cls);
    // A stack builder holding intents from an earlier call is replaced by a fresh one, so older
    // activity stacks don't end up in this PendingIntent.
    if (stackBuilder.getIntentCount() > 0) {
      stackBuilder = TaskStackBuilder.create(result);
    }
    stackBuilder.addParentStack(cls);
    stackBuilder.addNextIntent(new Intent(result, cls));

    // FLAG_IMMUTABLE stops receivers from changing the intent; FLAG_UPDATE_CURRENT refreshes an
    // existing matching PendingIntent rather than keeping its old extras.
    PendingIntent pendingIntent = stackBuilder.getPendingIntent(200, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    return notificationBuilder.setContentTitle(title)
      .setSmallIcon(icon)
      .setContentIntent(pendingIntent)
      .build();
  }
}
