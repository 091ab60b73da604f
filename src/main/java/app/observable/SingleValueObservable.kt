/*
 * Emits exactly one value per subscription: prepareObserver runs first, then produceValue's result
 * is sent, followed immediately by completion.
 */
package app.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

abstract class SingleValueObservable<T> : Observable<T>() {

    protected abstract fun prepareObserver(observer: Observer<in T>)
    protected abstract fun produceValue(): T

    override fun subscribeActual(observer: Observer<in T>) {
        prepareObserver(observer)
        observer.onNext(produceValue())
        observer.onComplete()
    }
}
