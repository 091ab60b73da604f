/*
 * Sets a Toolbar menu click listener: a null listener clears it, otherwise the listener is wrapped
 * in ThrottledOnMenuItemClick with the given duration, one second by default.
 */
package com.zennetec.nowchat.utilities

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.zennetec.nowchat.utilities.toolbar.ThrottledOnMenuItemClick
import java.util.concurrent.TimeUnit

internal fun Toolbar.setThrottledMenuItemClick(
    duration: Long = TimeUnit.SECONDS.toMillis(1),
    listener: ((item: MenuItem) -> Unit)? = null
) = listener.let {
    when (listener) {
        null -> setOnMenuItemClickListener(null)

        else -> setOnMenuItemClickListener(
            ThrottledOnMenuItemClick(duration, listener)
        )
    }
}
