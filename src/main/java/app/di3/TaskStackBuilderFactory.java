/*
 * Dagger factory for TaskStackBuilder that passes a Context from its provider to
 * LocationNotificationHelpers.provideTaskStackBuilder.
 */
package app.di3;

import android.app.TaskStackBuilder;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskStackBuilderFactory implements Factory<TaskStackBuilder> {
    private final Provider<Context> contextProvider;

    public TaskStackBuilderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public final TaskStackBuilder get() {
        return provideTaskStackBuilder(this.contextProvider.get());
    }

    public static TaskStackBuilder provideTaskStackBuilder(Context context) {
        // A null builder from the helper throws a NullPointerException here; no AppModule instance
        // is needed.
        return Preconditions.checkNotNullFromProvides(LocationNotificationHelpers.provideTaskStackBuilder(context));
    }
}
