/*
 * A row binder that starts an ItemTouchHelper drag on the holder it binds. The helper is read
 * through the Ref at bind time, so it can be assigned after construction. It must be non-null by
 * then, or the !! throws NullPointerException.
 */
package com.zennetec.mobilesky.parameter.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import app.editor.RowBinder

class TouchHelperDragCallback internal constructor(private val touchHelper: Ref.ObjectRef<ItemTouchHelper?>) : RowBinder {
    override fun bindHolder(viewHolder: RecyclerView.ViewHolder) {
        touchHelper.element!!.startDrag(viewHolder)
    }
}
