/*
 * Dagger factory for NotificationManagerCompat that calls AppModule.getNotificationManager with a
 * Context from its provider.
 */
package app.di3;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManagerCompat> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public NotificationManagerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public final NotificationManagerCompat get() {
        // The Context comes from the provider on each call; NotificationManagerCompat.from wraps
        // that context's notification service.
        return provideNotificationManager(this.module, this.contextProvider.get());
    }

    public static NotificationManagerFactory create(AppModule module, Provider<Context> contextProvider) {
        return new NotificationManagerFactory(module, contextProvider);
    }

    public static NotificationManagerCompat provideNotificationManager(AppModule module, Context context) {
        // Public and static, so the module method can be called with the not-null check without
        // building a factory; a null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.getNotificationManager(context));
    }
}
