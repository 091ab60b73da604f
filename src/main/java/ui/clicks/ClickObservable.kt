/*
 * Emits Unit for each click on a view. Subscribing on the main thread installs a listener that is
 * also the subscription's disposable, and disposing removes it.
 */
package ui.clicks

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import com.jakewharton.rxbinding3.internal.checkMainThread

internal class ClickObservable(
    private val view: View
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }

        val listener = ClickListener(view, observer)
        observer.onSubscribe(listener)
        // Replaces any existing click listener, so only the newest subscriber receives clicks.
        view.setOnClickListener(listener)
    }

    private class ClickListener(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() {
            // MainThreadDisposable runs this on the main thread.
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!isDisposed()) observer.onNext(Unit)
        }
    }
}
