package com.zennetec.nowchat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Inline controls grow in when added and shrink away when removed, using the holder's own
 * animations; other holders use the default animations.
 */
internal class ChatItemAnimator(duration: Int) : DefaultItemAnimator() {

    init {
        addDuration = duration.toLong()
        removeDuration = duration.toLong()
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        if (holder !is InlineControlViewHolder) return super.animateAdd(holder)
        dispatchAddStarting(holder)
        holder.animateIn()
            ?.setDuration(addDuration)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    holder.animateEnd()
                }

                override fun onAnimationEnd(animation: Animator) {
                    holder.containerBinding.inlineControlContainer.animate().setListener(null)
                    dispatchAddFinished(holder)
                }
            })
            ?.start()
        return false
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        if (holder !is InlineControlViewHolder) return super.animateRemove(holder)
        dispatchRemoveStarting(holder)
        holder.animateOut()
            ?.setDuration(removeDuration)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    holder.containerBinding.inlineControlContainer.animate().setListener(null)
                    holder.animateEnd()
                    dispatchRemoveFinished(holder)
                }
            })
            ?.start()
        return false
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        if (item is InlineControlViewHolder) {
            item.containerBinding.inlineControlContainer.animate().cancel()
            item.animateEnd()
        }
        super.endAnimation(item)
    }
}
