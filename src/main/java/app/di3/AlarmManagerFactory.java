package app.di3;

import android.app.AlarmManager;
import android.content.Context;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides the system AlarmManager. It uses the static AppModule helper, so no module instance is
 * needed.
 */
public final class AlarmManagerFactory implements e_2<AlarmManager> {
    private final a_2<Context> contextProvider;

    public AlarmManagerFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AlarmManagerFactory create(
            a_2<Context> contextProvider) {
        return new AlarmManagerFactory(contextProvider);
    }

    /**
     * Static module call, so only a Context is required. The result passes through j_2.f.
     */
    public static AlarmManager provideAlarmManager(Context context) {
        return
                j_2.f(AppModule.getAlarmManager(context));
    }

    /**
     * Resolves the Context on each call.
     */
    @Override
    public AlarmManager get() {
        return provideAlarmManager(contextProvider.get());
    }
}
