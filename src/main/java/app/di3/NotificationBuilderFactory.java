/*
 * Dagger factory for NotificationCompat.Builder; each get() passes a Context from its provider to
 * LocationNotificationHelpers.provideNotificationBuilder.
 */
package app.di3;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationBuilderFactory implements Factory<NotificationCompat.Builder> {
    private final Provider<Context> contextProvider;

    public NotificationBuilderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public final NotificationCompat.Builder get() {
        return provideNotificationBuilder(this.contextProvider.get());
    }

    public static NotificationCompat.Builder provideNotificationBuilder(Context context) {
        // The helper's result goes through the not-null check, so a null builder throws a
        // NullPointerException here.
        return Preconditions.checkNotNullFromProvides(LocationNotificationHelpers.provideNotificationBuilder(context));
    }
}
