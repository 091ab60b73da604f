/*
 * Creates an ActivityNotificationBuilder from ready-made collaborators; being in the same package,
 * it can reach the builder's package-private constructor.
 */
package com.zennetec.mobilesky.utils;

import android.app.TaskStackBuilder;

import androidx.core.app.NotificationCompat;

import dagger.internal.Factory;

public abstract class ActivityNotificationBuilderFactory implements Factory<ActivityNotificationBuilder> {
  public static ActivityNotificationBuilder newInstance(TaskStackBuilder stackBuilder, NotificationCompat.Builder notificationBuilder) {
    return new ActivityNotificationBuilder(stackBuilder, notificationBuilder);
  }
}
