/*
 * Fades one click-wired view in and out; configure must run first, or show and hide return without
 * effect.
 */
package com.zennetec.nowchat.ui

import android.animation.Animator
import android.view.View

internal class NewMessagesViewController {

    private var view: View? = null

    fun configure(view: View, listener: () -> Unit) {
        view.setOnClickListener { listener.invoke() }
        this.view = view
    }

    fun show() {
        val view = this.view ?: return
        if (view.visibility == View.VISIBLE) {
            // Already visible
            return
        }

        // Starting transparent makes a view that was GONE fade from 0 to 1.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f)
            .setListener(object : NoopAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    view.alpha = 1f
                }
            })
            .start()
    }

    fun hide() {
        val view = this.view ?: return
        // Alpha below 1 means a fade is still running, so a hide requested during a show fade is
        // skipped.
        if (view.visibility == View.GONE || view.alpha < 1f) {
            // Already hidden or hiding
            return
        }

        view.animate().alpha(0f)
            .setListener(object : NoopAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view becomes GONE only after the fade ends, so it keeps its layout space
                    // until then.
                    view.visibility = View.GONE
                }
            })
            .start()
    }

    /**
     * Empty AnimatorListener, so subclasses override only the callbacks they need.
     */
    internal open class NoopAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
    }
}
