package app.support

import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

/**
 * Emits whether the view is visible: the current state first, then each change seen on a layout
 * pass. The layout listener is removed when the subscriber cancels.
 */
fun View.visibilityChanges(): Flowable<Boolean> = Flowable.create({ emitter ->
    var visible = visibility == View.VISIBLE
    emitter.onNext(visible)
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val nowVisible = visibility == View.VISIBLE
        if (nowVisible != visible) {
            visible = nowVisible
            emitter.onNext(nowVisible)
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    emitter.setCancellable { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
}, BackpressureStrategy.LATEST)
