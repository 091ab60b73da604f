/*
 * Static setters, one per dependency, that write straight into the package-visible fields of an
 * existing NotificationActionService. The class is abstract and holds no state, so it serves only
 * as a namespace for these methods. Each method assigns its argument as given, with no null check,
 * and each may be called in any order. The service's code that reads these fields must run only
 * after the needed setters have been called.
 */
package com.zennetec.mobilesky.push;

import pushaction.PushActionRepository;
import app.push.ActionLauncher;
import app.push.NotificationBuilderFactory;
import app.theme.ColorScheme;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.sdk.ServiceNow;

/**
 * Sets fields on an already built service.
 */
public abstract class NotificationActionService_MembersInjector implements dagger.MembersInjector<NotificationActionService> {
    public NotificationActionService_MembersInjector() {
    }

    public static void injectContext(NotificationActionService instance, Context context) {
        instance.context = context;
    }

    /**
     * Stores the provider, not a timer, so the service obtains a timer only when it calls get();
     * with NotificationActionFactory behind it, each call yields a new timer.
     */
    public static void injectInlineReplyTimerProvider(NotificationActionService instance, javax.inject.Provider<NotificationActionService.InlineReplyTimer> inlineReplyTimerProvider) {
        instance.inlineReplyTimerProvider = inlineReplyTimerProvider;
    }

    public static void injectNetworkHelper(NotificationActionService instance, NetworkHelper networkHelper) {
        instance.networkHelper = networkHelper;
    }

    /**
     * The field is named as a tracker but is typed and filled as an ActionLauncher.
     */
    public static void injectNotificationAppseeTracker(NotificationActionService instance, ActionLauncher notificationAppseeTracker) {
        instance.notificationAppseeTracker = notificationAppseeTracker;
    }

    public static void injectNotificationManager(NotificationActionService instance, NotificationManagerCompat notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectNotificationBuilder(NotificationActionService instance, NotificationBuilderFactory notificationBuilder) {
        instance.notificationBuilder = notificationBuilder;
    }

    public static void injectPushActionRepository(NotificationActionService instance, PushActionRepository pushActionRepository) {
        instance.pushActionRepository = pushActionRepository;
    }

    public static void injectRepository(NotificationActionService instance, PushNotificationRepository repository) {
        instance.repository = repository;
    }

    public static void injectSdk(NotificationActionService instance, ServiceNow sdk) {
        instance.sdk = sdk;
    }

    public static void injectColorScheme(NotificationActionService instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }
}
