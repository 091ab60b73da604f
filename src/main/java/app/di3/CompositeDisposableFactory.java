/*
 * Dagger factory for CompositeDisposable: each get() returns what DefaultBindings.createDefault()
 * gives, and a null result fails with a NullPointerException.
 */
package app.di3;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompositeDisposableFactory implements Factory<CompositeDisposable> {
    public final CompositeDisposable get() {
        return provideCompositeDisposable();
    }

    public static CompositeDisposable provideCompositeDisposable() {
        return Preconditions.checkNotNullFromProvides(DefaultBindings.createDefault());
    }
}
