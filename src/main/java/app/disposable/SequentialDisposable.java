/*
 * The disposed state is a marker held in the atomic reference, so isDisposed checks the current
 * value and not a separate flag. In DisposableHelper, once the marker is set, any value passed to
 * replace or update is disposed at once and false is returned.
 */
package app.disposable;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

/**
 * Holds one current disposable. Disposal, replacement and update are delegated to
 * DisposableHelper.
 */
public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable
{
    public SequentialDisposable()
    {
        super();
    }

    public SequentialDisposable(Disposable initialDisposable)
    {
        // Stores the first value with lazySet, the cheaper ordered write; later reads go through
        // get.
        lazySet(initialDisposable);
    }

    @Override
    public void dispose()
    {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed()
    {
        return DisposableHelper.isDisposed(get());
    }

    public boolean replace(@Nullable Disposable next)
    {
        // Swaps in next without disposing the previous value, which stays the caller's
        // responsibility.
        return DisposableHelper.replace(this, next);
    }

    public boolean update(@Nullable Disposable next) {
        // Swaps in next and disposes the previous value.
        return DisposableHelper.set(this, next);
    }

    private static final long serialVersionUID = -754898800686245608L;
}
