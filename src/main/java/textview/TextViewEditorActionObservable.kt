package textview

import android.view.KeyEvent
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import com.jakewharton.rxbinding4.internal.checkMainThread

/** Emits an event when a [android.widget.TextView.OnEditorActionListener] is triggered for the given [TextView]. */
internal class TextViewEditorActionObservable(

    /** The view being observed for an editor action. */
    private val view: TextView,

    /** See [editorActionEvents]. */
    private val handled: (TextViewEditorActionEvent) -> Boolean

) : Observable<TextViewEditorActionEvent>() {

    override fun subscribeActual(observer: Observer<in TextViewEditorActionEvent>) {
        // When checkMainThread returns false no listener is attached.
        if (!checkMainThread(observer)) return
        val listener = EditorActionListener(view, observer, handled)
        observer.onSubscribe(listener)
        // A TextView holds one editor action listener, so a later subscription replaces this one
        // and disposing clears the slot.
        view.setOnEditorActionListener(listener)
    }

    /** An on editor action listener that captures the data needed to publish the value to observer. */
    private class EditorActionListener(

        /** The view for which the listener is handing editor action events. */
        private val view: TextView,

        /** The observer that will receive published events. */
        private val observer: Observer<in TextViewEditorActionEvent>,

        /** @see TextView.editorActionEvents */
        private val handled: (TextViewEditorActionEvent) -> Boolean

    ) : MainThreadDisposable(), OnEditorActionListener {

        override fun onDispose() {
            view.setOnEditorActionListener(null)
        }

        /**
         * Returns true only when the event was emitted; false leaves the action to the view's
         * default handling.
         */
        override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
            val actionEvent = TextViewEditorActionEvent(view, actionId, event)
            try {
                if (!isDisposed && handled(actionEvent)) {
                    observer.onNext(actionEvent)
                    return true
                }
            } catch (e : Exception) {
                observer.onError(e)
                dispose()
            }
            return false
        }
    }
}
