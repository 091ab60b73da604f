/*
 * Lays out a horizontal row of circular dots and bounces them in a staggered wave that repeats
 * after a pause. configure stores whichever settings are given, rebuilds the dot children through
 * drawDots, then has animateDots end the previous set and build a new one, which becomes
 * animatorSet. The attach and detach callbacks start and end that current set, and setDotsColor
 * goes through configure, so a new color also redraws the dots and restarts the animation.
 */
package com.zennetec.nowchat.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px

open class BouncingDots : LinearLayout {

    private var numDots = 3

    private var animatorSet = AnimatorSet()

    @ColorInt
    private var _dotsColor: Int = Color.BLACK

    @Px
    private var dotRadiusPx = 6

    @Px
    private var dotSpacePx = 6

    private val bounceDuration = 150L

    private val animationDuration = 400L

    private val animationDelay = 200L

    /**
     * Each constructor only sets the orientation; no dots exist until configure is called, as
     * AgentLoadingDots does in its init block.
     */
    constructor(context: Context) : super(context, null) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        orientation = HORIZONTAL
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr, 0) {
        orientation = HORIZONTAL
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        orientation = HORIZONTAL
    }

    /**
     * Each dot rises by half the radius and returns, 150ms each way, and start delays spread by
     * index over 400ms: with 3 dots they are 0, 133 and 266ms, using Long integer division.
     */
    private fun animateDots() {
        animatorSet.end()

        val animators = mutableListOf<Animator>()
        val newAnimatorSet = AnimatorSet()

        // With no children the new set still gets the listener and starts with no animators.
        with(childCount) {
            if (this > 0) {
                repeat(this) { index ->
                    ObjectAnimator.ofFloat(getChildAt(index), "translationY", -dotRadiusPx.toFloat() / 2)
                        .apply {
                            duration = bounceDuration
                            repeatCount = 1
                            repeatMode = ValueAnimator.REVERSE
                            startDelay = if (index == 0) 0 else (animationDuration * index / this@with)
                        }.let { animator ->
                            animators.add(animator)
                        }
                }
            }
            newAnimatorSet.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        // Restarts the same set after a 200ms pause, so the bounce loops while it
                        // is the dots' set and they are shown. Ending it also fires this callback:
                        // a set replaced by a new one, or ended as the dots leave the window, does
                        // not start again (each kept bouncing for good, piling up loops).
                        handler?.postDelayed({
                            if (animatorSet === newAnimatorSet && isAttachedToWindow) newAnimatorSet.start()
                        }, animationDelay)
                    }
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                }
            )

            newAnimatorSet.playTogether(animators)
            newAnimatorSet.start()
        }
        animatorSet = newAnimatorSet
    }

    private fun drawDots() {
        removeAllViews()
        if (numDots > 0) {
            repeat(numDots) { i ->

                val dot = CircleView(context).apply {
                    color = _dotsColor
                }

                val dotSpace = when (i) {
                    0 -> 0
                    else -> dotSpacePx
                }
                // Width is the diameter plus the gap before the dot and height is three radii, so
                // with radius 6 and space 6 the first dot is 12x18 and later ones 18x18, leaving
                // headroom for the bounce.
                val dotParams = LinearLayout.LayoutParams(
                    dotRadiusPx * 2 + dotSpace + 0,
                    // So that the dots animate "up"
                    dotRadiusPx * 3,
                ).apply {
                    gravity = Gravity.BOTTOM
                }

                // Left padding equal to the gap keeps CircleView's circle at full diameter while
                // pushing it right of the previous dot.
                dot.setPadding(dotSpace, 0, 0, 0)

                addView(dot, dotParams)
            }
        }
    }

    fun configure(
        numDots: Int? = null,
        @Px dotRadiusPx: Int? = null,
        @Px dotSpacePx: Int? = null,
        @ColorInt dotsColor: Int? = null,
    ) {
        numDots?.let { this.numDots = it }
        dotRadiusPx?.let { this.dotRadiusPx = it }
        dotSpacePx?.let { this.dotSpacePx = it }
        dotsColor?.let { _dotsColor = it }

        removeAllViews()
        drawDots()
        animateDots()
    }

    @ColorInt
    fun getDotsColor(): Int {
        return _dotsColor
    }

    fun setDotsColor(@ColorInt color: Int) {
        // An unchanged color skips the rebuild and the animation restart.
        if (color != _dotsColor) {
            configure(dotsColor = color)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the current set again, since its loop stopped re-posting while the view was
        // detached.
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet.end()
    }
}
