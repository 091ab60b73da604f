package app.observable

import rg.r_2
import rg.t_2

abstract class SingleValueObservable<T> : r_2<T>() {

    protected abstract fun prepareObserver(observer: t_2<in T>)
    protected abstract fun produceValue(): T

    /**
     * The observer is prepared before it receives the single value, so produceValue runs only
     * after prepareObserver has returned.
     */
    override fun L(observer: t_2<in T>) {
        prepareObserver(observer)
        observer.onNext(produceValue())
    }
}
