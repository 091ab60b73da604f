/*
 * Supplies an AlarmManager to the dependency graph: get() pulls a Context from the held provider
 * and hands it to the static provideAlarmManager, which asks AppModule's static getAlarmManager
 * for the service.
 */
package app.di3;

import android.app.AlarmManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmManagerFactory implements Factory<AlarmManager> {
    /**
     * Read once per get() call, and the factory caches nothing, so each request repeats the
     * Context lookup and the module call.
     */
    private final Provider<Context> contextProvider;

    public AlarmManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AlarmManagerFactory create(
            Provider<Context> contextProvider) {
        return new AlarmManagerFactory(contextProvider);
    }

    /**
     * Static module call, so only a Context is required. The result passes through Preconditions.checkNotNullFromProvides.
     */
    public static AlarmManager provideAlarmManager(Context context) {
        return
                Preconditions.checkNotNullFromProvides(AppModule.getAlarmManager(context));
    }

    @Override
    public AlarmManager get() {
        return provideAlarmManager(contextProvider.get());
    }
}
