/*
 * Holds Rx disposables in one CompositeDisposable and disposes them together on clear; both
 * methods synchronize on this instance.
 */
package app.offline2

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class DisposableContainer {

    private val disposables = CompositeDisposable()

    @Synchronized
    fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    @Synchronized
    fun clearDisposables() {
        disposables.clear()
    }

}
