package textview

import android.widget.TextView
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxbinding4.internal.AlwaysTrue

/**
 * Creates a new observable that emits [TextViewEditorActionEvent]s.
 *
 * @param handled A function that determines whether to emit a value when the text editor action is performed. For
 *        example, if you are checking for [KeyEvent.KEYCODE_ENTER] then return `true` if
 *        [TextViewEditorActionEvent.actionId] matches.
 */
fun TextView.editorActionEvents(handled: (TextViewEditorActionEvent) -> Boolean = AlwaysTrue): Observable<TextViewEditorActionEvent> {
    // Returning true from handled both emits the event and consumes the action, so the view's own
    // handling is skipped.
    return TextViewEditorActionObservable(
        view = this,
        handled = handled
    )
}
