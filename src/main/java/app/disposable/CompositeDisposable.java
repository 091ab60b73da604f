/*
 * Collects disposables so they can all be disposed in one call; once it is disposed, it disposes
 * each later item on add instead of storing it. State is a volatile flag plus a list that is
 * created lazily and guarded by this object's monitor. Each mutating method reads the flag without
 * the lock and reads it again inside, so the common disposed case skips locking. dispose detaches
 * the list under the lock and disposes its items outside it through disposeAll. remove is delete
 * followed by disposing the item.
 */
package app.disposable;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer
{
    public CompositeDisposable()
    {
    }

    @Override
    public boolean delete(@NonNull Disposable d)
    {
        Objects.requireNonNull(d, "Disposable item is null");
        if (disposed)
        {
            return false;
        }

        synchronized (this)
        {
            // Rechecked under the lock because dispose may have run between the unlocked read and
            // acquiring the monitor.
            if (disposed)
            {
                return false;
            }

            List<Disposable> set = disposables;
            if (set == null)
            {
                return false;
            }

            // List.remove drops only the first match, so an item added twice is still held once.
            return set.remove(d);
        }
    }

    @Override
    public boolean add(@NonNull Disposable d)
    {
        Objects.requireNonNull(d, "d is null");
        if (!disposed)
        {
            synchronized (this)
            {
                if (!disposed)
                {
                    List<Disposable> set = disposables;
                    if (set == null)
                    {
                        // Created on first add and reset to null by dispose, so a container that
                        // never gets items allocates no list.
                        set = new LinkedList<>();
                        disposables = set;
                    }
                    set.add(d);
                    
                    return true;
                }
            }
        }
        // Reached only when already disposed: the item is disposed at once, and false tells the
        // caller it was not stored.
        d.dispose();

        return false;
    }

    @Override
    public boolean isDisposed()
    {
        return disposed;
    }

    @Override
    public void dispose()
    {
        if (disposed)
        {
            return;
        }
        List<Disposable> set;
        synchronized (this)
        {
            if (disposed)
            {
                return;
            }
            // The flag is set and the list detached inside the lock, so any add that follows
            // disposes its item, and items are disposed without holding the monitor.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean remove(@NonNull Disposable resource)
    {
        // The item is disposed only when delete found it, so a foreign or already removed item is
        // left untouched.
        if (delete(resource))
        {
            resource.dispose();
            return true;
        }
        return false;
    }

    void disposeAll(List<Disposable> set)
    {
        if (set == null)
        {
            return;
        }
        List<Throwable> errors = null;
        for (Disposable o : set)
        {
            try
            {
                o.dispose();
            }
            catch (Throwable ex)
            {
                // Fatal errors are rethrown at once and skip the remaining items; other failures
                // are collected so every item still gets disposed.
                Exceptions.throwIfFatal(ex);
                if (errors == null)
                {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null)
        {
            // One failure is rethrown through wrapOrThrow; two or more are wrapped together, for
            // example two failing items give one CompositeException holding both.
            if (errors.size() == 1)
            {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    /**
     * Volatile so the unlocked reads in add, delete, dispose and isDisposed see a dispose done on
     * another thread.
     */
    volatile boolean disposed;

    List<Disposable> disposables;
}
