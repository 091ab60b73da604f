/*
 * Zips two Singles into a Pair through the shared ZipPairFunction, casting its untyped result.
 */
package app.rx

import io.reactivex.Single
import io.reactivex.SingleSource

fun <T, U> Single<T>.zipWith(
    other: SingleSource<U>
): Single<Pair<T, U>> {
    return this.zipWith(other, ZipPairFunction) as Single<Pair<T, U>>
}
