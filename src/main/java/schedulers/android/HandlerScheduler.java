/*
 * Runs Rx tasks by posting them as messages to an Android Handler, optionally marked asynchronous.
 * Direct scheduling wraps each task in a ScheduledRunnable that can be cancelled on its own;
 * workers do the same but also tag their messages, so disposing a worker removes all of its
 * pending messages together.
 */
package schedulers.android;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
    private final boolean async;
    private final Handler handler;

    /**
     * Wraps a task so that disposing it removes its pending message, and any exception it throws
     * goes to RxJavaPlugins instead of propagating on the looper thread.
     */
    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Runnable delegate;
        private final Handler handler;
        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void dispose() {
            // removeCallbacks only affects a message that is still pending; a task that is already
            // running is not interrupted.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            try {
                this.delegate.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }

    private static final class HandlerWorker extends Worker {
        private final boolean async;
        private volatile boolean disposed;
        private final Handler handler;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint({"NewApi"})
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            String nullRunMessage = "run == null";
            Objects.requireNonNull(run, nullRunMessage);
            Objects.requireNonNull(unit, "unit == null");
            if (this.disposed) {
                return Disposable.disposed();
            }
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, RxJavaPlugins.onSchedule(run));
            Message message = Message.obtain(this.handler, scheduled);
            // Tags the message so dispose() can remove all of this worker's messages at once.
            message.obj = this;
            // Asynchronous messages are not held back by the looper's synchronization barriers.
            if (this.async) {
                message.setAsynchronous(true);
            }
            // The delay is converted with TimeUnit.toMillis, which truncates: 1500 microseconds
            // becomes 1 millisecond.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Re-checks disposed after posting, because dispose on another thread may have run
            // between the first check and sendMessageDelayed and missed this message; in that case
            // it is removed here.
            if (!this.disposed) {
                return scheduled;
            }
            this.handler.removeCallbacks(scheduled);
            return Disposable.disposed();
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    @SuppressLint({"NewApi"})
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        String nullRunMessage = "run == null";
        Objects.requireNonNull(run, nullRunMessage);
        Objects.requireNonNull(unit, "unit == null");
        // Unlike worker messages these are not tagged, so each can only be cancelled through the
        // returned disposable.
        ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, RxJavaPlugins.onSchedule(run));
        Message message = Message.obtain(this.handler, scheduled);
        if (this.async) {
            message.setAsynchronous(true);
        }
        this.handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }
}
