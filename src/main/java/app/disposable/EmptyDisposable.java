/*
 * Shared no-op disposable with two constants: INSTANCE reports itself disposed and NEVER reports
 * itself not disposed, and neither ever changes state. The static helpers give an observer
 * INSTANCE through onSubscribe and then send it a completion or an error at once. As a fusion
 * queue it holds nothing: poll gives null, isEmpty is true, clear does nothing, and offering a
 * value throws.
 */
package app.disposable;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.operators.QueueDisposable;

public enum EmptyDisposable implements QueueDisposable<Object>
{
    INSTANCE,
    NEVER;

    public static void completeCompletable(CompletableObserver observer)
    {
        // onSubscribe is sent before the terminal signal, as the observer contract requires; each
        // helper below keeps that order.
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void completeObserver(Observer<?> observer)
    {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void completeMaybe(MaybeObserver<?> observer)
    {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void errorCompletable(Throwable e, CompletableObserver observer)
    {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void errorObserver(Throwable e, Observer<?> observer)
    {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void errorMaybe(Throwable e, MaybeObserver<?> observer)
    {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void errorSingle(Throwable e, SingleObserver<?> observer)
    {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    @Override
    public boolean isDisposed()
    {
        // Only INSTANCE reports disposed; NEVER always reports false.
        return this == EmptyDisposable.INSTANCE;
    }

    @Override
    public void clear()
    {
        // no op
    }

    @Override
    public boolean offer(Object v)
    {
        // The queue never accepts values, so any offer fails with an exception.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2)
    {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Nullable
    @Override
    public Object poll()
    {
        return null;
    }

    @Override
    public boolean isEmpty()
    {
        return true;
    }

    /**
     * For example a request of 3 returns 2, a request of 1 returns 0.
     */
    @Override
    public int requestFusion(int qs)
    {
        // grants only bit 2 of the requested mode
        return qs & 2;
    }

    /**
     * Does nothing, so isDisposed gives the same answer before and after.
     */
    @Override
    public void dispose() { }
}
