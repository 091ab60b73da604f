package textview

import android.view.KeyEvent
import android.widget.TextView

/** Event emitted by the [TextViewEditorActionObservable]. */
data class TextViewEditorActionEvent(

    /** The view on which the event occurred. */
    private val view: TextView,

    /** The action ID for the event. */
    val actionId: Int,

    /** The key event that triggered the text editor action, if any. */
    private val keyEvent: KeyEvent?
)
