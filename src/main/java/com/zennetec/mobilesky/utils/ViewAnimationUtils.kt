/*
 * View extensions: one fades the background from one resource color to another, the other applies
 * the theme's selectable item background.
 */
@file:JvmName("ViewAnimationUtils")

package com.zennetec.mobilesky.utils

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import com.zennetec.requestor.mam.blackberry.R

fun View.animateBackgroundColor() {
    val startColor = ResourcesCompat.getColor(resources, R.color.gray_list_background, null)
    val endColor = ResourcesCompat.getColor(resources, R.color.ic_chart_pattern_9, null)
    val colorAnimation =
        ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
    // Runs for 1300 ms; the accelerating interpolator with factor 1.5 makes the color change start
    // slowly and speed up near the end.
    colorAnimation.duration = 1300
    colorAnimation.interpolator = AccelerateInterpolator(1.5f)
    colorAnimation.addUpdateListener {
        updateBackgroundColor(it)
    }
    colorAnimation.start()
}

private fun View.updateBackgroundColor(it: ValueAnimator) {
    // ArgbEvaluator produces packed ARGB ints, so this cast holds.
    val color = it.animatedValue as Int
    setBackgroundColor(color)
}

fun View.setSelectableBackground()
{
    val outValue = TypedValue()
    // Passing true follows attribute references, so resourceId names the actual drawable.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}
