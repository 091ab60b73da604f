/*
 * One shared BiFunction pairing its two inputs, untyped so any Single zip reuses it.
 */
package app.rx

import io.reactivex.functions.BiFunction

internal val ZipPairFunction = BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> Pair(a, b) }
