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
 * Sets fields on an already built service. Field names differ from parameter names, so each method
 * shows which field it fills.
 */
public abstract class NotificationActionService_MembersInjector implements dagger.MembersInjector<NotificationActionService> {
    public NotificationActionService_MembersInjector() {
    }

    public static void injectContext(NotificationActionService instance, Context context) {
        instance.context = context;
    }

    public static void injectActionProvider(NotificationActionService instance, javax.inject.Provider<NotificationActionService.InlineReplyTimer> actionProvider) {
        instance.inlineReplyTimerProvider = actionProvider;
    }

    public static void injectSettings(NotificationActionService instance, NetworkHelper settings) {
        instance.networkHelper = settings;
    }

    public static void injectDispatcher(NotificationActionService instance, ActionLauncher dispatcher) {
        instance.notificationAppseeTracker = dispatcher;
    }

    public static void injectNotificationManager(NotificationActionService instance, NotificationManagerCompat notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectNotifier(NotificationActionService instance, NotificationBuilderFactory notifier) {
        instance.notificationBuilder = notifier;
    }

    /**
     * The analytics tracker goes into the pushActionRepository field.
     */
    public static void injectAnalytics(NotificationActionService instance, PushActionRepository analytics) {
        instance.pushActionRepository = analytics;
    }

    public static void injectRepository(NotificationActionService instance, PushNotificationRepository repository) {
        instance.repository = repository;
    }

    public static void injectSession(NotificationActionService instance, ServiceNow session) {
        instance.sdk = session;
    }

    /**
     * The ColorScheme passed here is stored in appSettings.
     */
    public static void injectEventBus(NotificationActionService instance, ColorScheme eventBus) {
        instance.appSettings = eventBus;
    }
}
