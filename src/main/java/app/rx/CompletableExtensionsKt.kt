/*
 * Wraps a lambda as a Completable that runs it on subscription, discarding its result.
 */
package app.rx

import io.reactivex.Completable
import java.util.concurrent.Callable

fun (() -> Any).toCompletable(): Completable {
    return Completable.fromCallable(Callable(this))
}
