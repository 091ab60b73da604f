package app.disposable;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Disposable;

/**
 * Holds one current disposable. Disposal, replacement and update are delegated to
 * BottomSheetState.
 */
public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable
{
    public SequentialDisposable()
    {
        super();
    }

    public SequentialDisposable(Disposable initialDisposable)
    {
        // lazySet is enough here because the object is not yet visible to other threads.
        lazySet(initialDisposable);
    }

    @Override
    public void dispose()
    {
        BottomSheetState.dispose(this);
    }

    @Override
    public boolean isDisposed()
    {
        return BottomSheetState.isDisposed(get());
    }

    public boolean replace(@Nullable Disposable next)
    {
        return BottomSheetState.replace(this, next);
    }

    public boolean update(@Nullable Disposable next) {
        return BottomSheetState.update(this, next);
    }

    private static final long serialVersionUID = -754898800686245608L;
}
