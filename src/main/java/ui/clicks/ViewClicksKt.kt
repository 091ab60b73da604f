/*
 * Gives each View a click stream backed by ClickObservable.
 */
package ui.clicks

import android.view.View
import io.reactivex.Observable

fun View.clicks(): Observable<Unit> = ClickObservable(this)
