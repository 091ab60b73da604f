/*
 * Wraps a Subscriber so that onNext, onError and onComplete reach it one at a time even when
 * called from several threads. The caller that claims the emitting flag delivers its signal
 * directly; callers that arrive while it is emitting append to a queue, which the emitting thread
 * replays in drainQueue after its own delivery. request and cancel pass straight to the upstream
 * Subscription.
 */
package reactivestreams.serialized;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.NotificationLite;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {
    final Subscriber<? super T> downstream;
    final boolean delayError;
    Subscription upstream;
    boolean emitting;
    volatile boolean done;
    /**
     * Created on demand with capacity hint 4 and set back to null by drainQueue each time it hands
     * a batch to the downstream.
     */
    AppendOnlyLinkedArrayList<Object> queue;

    public SerializedSubscriber(Subscriber<? super T> actual) {
        this(actual, false);
    }

    public SerializedSubscriber(Subscriber<? super T> actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // validate rejects a second Subscription, so only the first one is stored and forwarded
        // downstream.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        String nullValueMessage = "onNext called with a null value.";
        if (!this.done) {
            // A null item cancels upstream and becomes a NullPointerException, so the sequence
            // ends with an error instead of passing null downstream.
            if (t == null) {
                this.upstream.cancel();
                onError(ExceptionHelper.createNullPointerException(nullValueMessage));
                return;
            }
            synchronized (this) {
                // Re-checked under the lock because another thread may have set done after the
                // unsynchronized check.
                if (this.done) {
                    return;
                }
                if (this.emitting) {
                    AppendOnlyLinkedArrayList<Object> q = this.queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = q;
                    }
                    q.add(NotificationLite.next(t));
                    return;
                }
                this.emitting = true;
            }
            this.downstream.onNext(t);
            drainQueue();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (this.done) {
            RxJavaPlugins.onError(t);
            return;
        }
        // Starts true so that a call finding done already set inside the lock reports the error to
        // RxJavaPlugins instead of downstream.
        boolean reportError = true;
        synchronized (this) {
            if (!this.done) {
                if (this.emitting) {
                    this.done = true;
                    AppendOnlyLinkedArrayList<Object> q = this.queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = q;
                    }
                    Object error = NotificationLite.error(t);
                    if (this.delayError) {
                        q.add(error);
                    } else {
                        // Without delayError the error overwrites the first queued slot, and since
                        // replay stops at a terminal signal the remaining queued items are
                        // dropped; with delayError it is appended and delivered after them.
                        q.setFirst(error);
                    }
                    return;
                }
                this.done = true;
                this.emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            RxJavaPlugins.onError(t);
        } else {
            this.downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            synchronized (this) {
                if (this.done) {
                    return;
                }
                if (this.emitting) {
                    AppendOnlyLinkedArrayList<Object> q = this.queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = q;
                    }
                    q.add(NotificationLite.complete());
                    return;
                }
                this.done = true;
                this.emitting = true;
            }
            this.downstream.onComplete();
        }
    }

    // Replays queued signals until the queue is empty or a terminal signal has been delivered.
    void drainQueue() {
        AppendOnlyLinkedArrayList<Object> q;
        // accept returns true once it delivers a terminal signal, which ends the loop with
        // emitting still true; done is also set by then, so later signals do not reach downstream.
        do {
            synchronized (this) {
                q = this.queue;
                if (q == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
        } while (!q.accept(this.downstream));
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }
}
