package textview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer
import com.jakewharton.rxbinding4.InitialValueObservable

/**
 * An observable that emits events with the current text when the given text view's contents have
 * changes.
 */
internal class TextViewTextChangesObservable(
    /** The view being observed for text changes. */
    private val view: TextView
) : InitialValueObservable<CharSequence>() {

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = TextChangesListener(view, observer)
        observer.onSubscribe(listener)
        // Watchers are added, not replaced, so several subscriptions can observe the same view at
        // once.
        view.addTextChangedListener(listener)
    }

    /**
     * Read at subscription time, so it reflects the text as it is then.
     */
    override val initialValue: CharSequence
        get() = view.text

    /** A text watch listener that captures the data needed to publish the value to the observer. */
    private class TextChangesListener(
        /** The view for which the listener is handling text change events. */
        private val view: TextView,
        /** The observer that should receive the published event. */
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), TextWatcher {
        override fun onDispose() {
            // Removes only this watcher; others on the view stay attached.
            view.removeTextChangedListener(this)
        }

        /**
         * Only this callback emits; the disposed check drops changes arriving after disposal.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        // We are not implementing the following abstract methods.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
        override fun afterTextChanged(s: Editable) { }
    }
}
