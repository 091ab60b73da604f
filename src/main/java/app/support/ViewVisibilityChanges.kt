/*
 * Flowable bridge over a global layout listener; LATEST backpressure keeps only the newest value
 * for a slow subscriber.
 */
package app.support

import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Publisher

/**
 * Emits whether the view is visible now and after every layout pass of its window, until the
 * subscription is cancelled.
 */
fun View.visibilityChanges(): Publisher<Boolean> = Flowable.create({ emitter ->
    val listener = ViewTreeObserver.OnGlobalLayoutListener { emitter.onNext(visibility == View.VISIBLE) }
    // The check reads only this view's own visibility flag, not its parents'.
    emitter.onNext(visibility == View.VISIBLE)
    // Every layout pass emits, even when visibility is unchanged, so equal values can repeat.
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    emitter.setCancellable { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
}, BackpressureStrategy.LATEST)
