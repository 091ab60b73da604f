/*
 * Wraps the push notification DAO and NotificationManagerCompat for screens that list and act on
 * notifications. Reads return Room LiveData, either raw or filtered by distinctUntilChanged.
 * Writes send entities through the DAO's insert methods, and cancellation removes the system
 * notification by its notificationId. handleNotificationAction turns a redirection action into a
 * DestinationScreen and cancels the notification once the Single finishes.
 */
package com.zennetec.mobilesky.repository;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.zennetec.mobilesky.database.app.ActionModelAction;
import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.database.app.PushNotificationDao;
import com.zennetec.mobilesky.database.app.PushNotificationEntity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.utils.FirebaseTokenProvider;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import app.deeplink.LocaleHelper;

import java.util.List;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * PushNotification Repository. Handles tasks related to notifications: <br/>
 * List the notifications <br/>
 * Redirect the user to the linked action for the notification <br/>
 * Delete notifications
 */
public class PushNotificationRepository {

    /**
     * Taken from the database once in the constructor; every read and write in this class goes
     * through it.
     */
    private PushNotificationDao pushNotificationDao;
    private NotificationManagerCompat notificationManager;
    /**
     * A single Throwable returned as the error of every failed action lookup.
     */
    private Throwable notFoundError;

    PushNotificationRepository(AppDatabase appDatabase,
                               NotificationManagerCompat notificationManager,
                               LocaleHelper localeHelper,
                               Resources resources,
                               FirebaseTokenProvider firebaseTokenProvider,
                               ManagedLinkHandler managedLinkHandler) {
        this.pushNotificationDao = appDatabase.pushNotificationDao();
        this.notificationManager = notificationManager;
        // The message is read once at construction, so it stays in the language that was active
        // then.
        String notFoundMessage = resources.getString(R.string.err_invalid_push_notification_alert_message);
        this.notFoundError = new Throwable(notFoundMessage);
    }

    @SuppressLint("CheckResult")
    public void deleteAllNotifications() {
        // Each notification emitted by the DAO observable is passed to deleteNotification on the
        // scheduler passed to subscribeOn.
        pushNotificationDao.getNotificationsObservable()
                .flatMapObservable(Observable::fromIterable)
                .subscribeOn(Schedulers.io())
                .subscribe(this::deleteNotification);
    }

    /**
     * Writes the entity through the DAO's insert, then cancels the matching system notification.
     */
    public void deleteNotification(PushNotificationEntity pushNotificationEntity) {
        pushNotificationDao.insert(pushNotificationEntity);
        cancelNotification(pushNotificationEntity);
    }

    public void markAsRead(PushNotificationEntity pushNotificationEntity) {
        // The flag is changed on the passed object before it is written, so callers holding that
        // object see the change.
        pushNotificationEntity.isUnread = false;
        deleteNotificationEntity(pushNotificationEntity);
    }

    private void cancelActionNotification(ActionModelAction actionModelAction) throws Throwable {
        cancelNotification(actionModelAction.getPushNotificationEntity());
    }

    /**
     * A null entity is ignored; otherwise the system notification is cancelled by the entity's
     * notificationId.
     */
    public void cancelNotification(PushNotificationEntity notificationEntity) {
        if (notificationEntity != null) {
            notificationManager.cancel(notificationEntity.notificationId);
        }
    }

    public int deleteNotificationEntity(PushNotificationEntity pushNotificationEntity) {
        // Returns the row id from insertAndGetId, narrowed from long to int.
        return (int)pushNotificationDao.insertAndGetId(pushNotificationEntity);
    }

    public LiveData<List<PushNotificationEntity>> getNotifications(boolean groupByTitle) {

        // groupByTitle chooses which of the two DAO queries backs the returned LiveData.
        return groupByTitle
                ? pushNotificationDao.getNotificationsData()
                : pushNotificationDao.getAllNotifications();

    }

    public LiveData<List<PushNotificationEntity>> getDistinctNotifications() {
        // Observers receive a new list only when it differs by equals from the previous one.
        return Transformations.distinctUntilChanged(pushNotificationDao.getNotificationsData());
    }

    private Single<DestinationScreen> notFoundSingle() {
        return Single.error(notFoundError);
    }

    /**
     * Only a RedirectionActionModel that carries a redirection yields a destination; anything else
     * fails with notFoundError.
     */
    public Single<DestinationScreen> handleNotificationAction(ActionModelAction actionModelAction) {

        ActionModel actionModel = actionModelAction.getActionModel();
        if (!(actionModel instanceof RedirectionActionModel)) {
            return notFoundSingle();

        }

        RedirectionActionModel redirectionActionModel = (RedirectionActionModel) actionModel;
        Redirection redirection = redirectionActionModel.getRedirection();
        if (redirection == null) {
            return notFoundSingle();
        }

        // doFinally cancels the notification after success or disposal, so nothing is cancelled
        // unless the Single is subscribed.
        return Single.just(DestinationScreen.create(redirection))
                .doFinally(() -> cancelActionNotification(actionModelAction));
    }

}
