/*
 * Lets a watcher be written as one method: subclasses must override afterTextChanged, whose
 * Editable may be null, while the two earlier callbacks stay empty.
 */
package app.parameter

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that only needs afterTextChanged; the other callbacks do nothing.
 */
abstract class TextChangeListener : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    abstract override fun afterTextChanged(editable: Editable?)
}
