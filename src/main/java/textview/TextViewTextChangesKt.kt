package textview

import android.widget.TextView
import com.jakewharton.rxbinding4.InitialValueObservable

/** Creates a new observable that emits the character sequences when the text changes. */
fun TextView.textChanges(): InitialValueObservable<CharSequence> {
    // Subscribers receive the view's current text as initialValue before any change events.
    return TextViewTextChangesObservable(view = this)
}
