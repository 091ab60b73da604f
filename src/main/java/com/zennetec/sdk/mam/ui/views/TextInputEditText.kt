/*
 * Open subclass of the Material Components TextInputEditText that adds no behavior and exposes its
 * one-, two- and three-argument constructors.
 */
package com.zennetec.sdk.mam.ui.views

import android.content.Context
import android.util.AttributeSet

open class TextInputEditText : com.google.android.material.textfield.TextInputEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
