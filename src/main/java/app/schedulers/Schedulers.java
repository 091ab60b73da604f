/*
 * Static access to the RxJava schedulers: the main thread comes from MainThreadSchedulers, and
 * background() and io() both return the same shared I/O pool.
 */
package app.schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import schedulers.android.MainThreadSchedulers;

/**
 * The schedulers the app's view models and coordinators subscribe and observe on.
 */
public final class Schedulers {

    /**
     * Private so the class is never instantiated.
     */
    private Schedulers() {
    }

    public static Scheduler mainThread() {
        return MainThreadSchedulers.mainThread();
    }

    // Background work runs on the unbounded I/O pool.
    public static Scheduler background() {
        return io.reactivex.rxjava3.schedulers.Schedulers.io();
    }

    public static Scheduler io() {
        return io.reactivex.rxjava3.schedulers.Schedulers.io();
    }
}
