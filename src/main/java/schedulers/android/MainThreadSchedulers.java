/*
 * Exposes one lazily created Scheduler that posts asynchronous messages to the main looper,
 * passing it through RxAndroidPlugins hooks at creation and on every mainThread() call.
 */
package schedulers.android;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Scheduler;

public final class MainThreadSchedulers {
    /**
     * The holder class defers building the Handler until the initializer first reads its field.
     */
    private static final class MainThreadHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);
    }

    // Plugins may replace the main-thread scheduler before it is first created.
    private static final Scheduler scheduler = RxAndroidPlugins.initMainThreadScheduler(() -> {
        return MainThreadHolder.scheduler;
    });

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(scheduler);
    }
}
