/*
 * Static helpers that show and hide the soft keyboard through the context's input method service.
 * Hiding needs the view's window token, which exists only while the view is attached to a window.
 * If the service is missing, both calls do nothing.
 */
package com.zennetec.nowchat.utilities

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for a text field.
 */
object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The view gets the focus first, since the keyboard only opens for a focused view.
     */
    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
