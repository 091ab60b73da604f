/*
 * Open subclass of the imported edit-text widget that adds no behavior and exposes only the two-
 * and three-argument constructors.
 */
package com.zennetec.sdk.mam.ui.views

import android.content.Context
import android.util.AttributeSet
import com.solmetro.gd.widget.GDEditText

open class EditText : GDEditText {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
