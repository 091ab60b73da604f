/*
 * Wraps a Cancellable and treats a null reference as the disposed state. dispose cancels at most
 * once: getAndSet(null) lets only one racing caller take the Cancellable.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import util.function.Cancellable;

public final class SubscriptionDisposable extends AtomicReference<Cancellable> implements Disposable
{
    private static final long serialVersionUID = 5718521705281392066L;

    /**
     * Passing null makes the instance report disposed from the start, and dispose then does
     * nothing.
     */
    public SubscriptionDisposable(Cancellable cancellable)
    {
        super(cancellable);
    }

    @Override
    public boolean isDisposed()
    {
        return get() == null;
    }

    @Override
    public void dispose()
    {
        // The plain read skips the atomic write when it is already disposed.
        if (get() != null)
        {
            Cancellable c = getAndSet(null);
            if (c != null)
            {
                try
                {
                    c.cancel();
                }
                catch (Throwable ex)
                {
                    // Fatal errors are rethrown; other failures go to the global error handler and
                    // are not thrown to the caller of dispose.
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }
}
