/*
 * Declares the notification store: two inserts, one of which returns a long, and three reads of
 * the notification list. Two of the reads are LiveData for observing, and one is an RxJava Single
 * for a one-time result.
 */
package com.zennetec.mobilesky.database.app;

import androidx.lifecycle.LiveData;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Data access for the received push notifications (NotificationDaoImpl is Room's code for it).
 */
public abstract class PushNotificationDao {

    public abstract void insert(PushNotificationEntity item);

    public abstract long insertAndGetId(PushNotificationEntity item);

    public abstract LiveData<List<PushNotificationEntity>> getAllNotifications();

    public abstract Single<List<PushNotificationEntity>> getNotificationsObservable();

    public abstract LiveData<List<PushNotificationEntity>> getNotificationsData();
}
