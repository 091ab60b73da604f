/*
 * Custom view that draws an animated sine wave across its width, scaled by the current amplitude,
 * plus an optional bar that fills from its bottom in proportion to the same amplitude. An
 * infinitely repeating ObjectAnimator steps startingPhase, and each update rebuilds wavePath and
 * invalidates, so onDraw only paints geometry that was computed earlier. onSizeChanged derives the
 * centre, the point count and the wave height from the new size. It then restarts the animator
 * with the new point count; without that restart the wave stays empty, because the point count
 * starts at 0.
 */
package com.zennetec.voice.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import voice.R

class SineVisualizerView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var animator: ValueAnimator
    private val wavePath = Path()
    private var voiceInputWavePaint: Paint = createPaint(ContextCompat.getColor(context, R.color.sphere_gradient_0), Paint.Style.STROKE)
    private var micPaint: Paint = createPaint(ContextCompat.getColor(context, R.color.cool_blue))
    private var micBackgroundPaint = createPaint(ContextCompat.getColor(context, R.color.mic_outline))

    private var amplitude = 0f
    var totalDataPoints = 0
    var yCenter = 0f
    var xCenter = 0f

    var maxWaveHeightPixels = 0

    var micWidthDp = 0
    var micHeightDp = 0

    // Animated by name through ObjectAnimator
    @Keep
    var startingPhase = 0

    init {
        animator = createAnimator()
    }

    /**
     * Takes effect on the next animator frame, which rebuilds the path; values from 0 to 1 keep
     * the bar fill between the bar's top and bottom.
     */
    fun setAmplitude(amplitude: Float){
        this.amplitude = amplitude
    }

    private fun createPaint(color: Int, style: Paint.Style = Paint.Style.FILL): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = style
        paint.strokeWidth = 8f
        paint.color = color
        return paint
    }

    /**
     * Given a single value, ObjectAnimator reads the start from startingPhase and runs to
     * totalDataPoints over 5 s, repeating forever; at construction that target is still 0.
     */
    private fun createAnimator() = ObjectAnimator.ofInt(this, "startingPhase", totalDataPoints).apply {
        duration = 5000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            updateWavePath()
            invalidate()
        }
        start()
    }

    private fun updateWavePath() {
        if (totalDataPoints == 0) return
        wavePath.reset()
        wavePath.moveTo(0f, yCenter)
        var phase = startingPhase
        val cycles = 6
        // One sine period spans cycleWidth points, so six periods cross the view; a width of 600
        // gives 60 points, a cycleWidth of 10 and a step of 2π/10.
        val cycleWidth = totalDataPoints / cycles.toFloat()
        val step = TWO_PI / cycleWidth

        for (i in 0..totalDataPoints) {
            val x = 10f * i
            val distanceFromCenter = Math.abs(xCenter - x)
            // The envelope (xCenter - distance)/xCenter is 1 in the middle of the view and 0 at
            // its edges; with h 400, maxWaveHeightPixels is 50, so amplitude 1 peaks 50 px from
            // yCenter in the middle.
            val waveHeight = (yCenter + (amplitude * maxWaveHeightPixels) * ((xCenter - distanceFromCenter) / xCenter) * Math.sin(phase++ % cycleWidth * step))
                    .toFloat()
            wavePath.lineTo(x, waveHeight)
        }
        wavePath.moveTo(width.toFloat(), yCenter)
        wavePath.close()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(wavePath, voiceInputWavePaint)
        if (micWidthDp != 0 && micHeightDp != 0) {
            val left = xCenter - micWidthDp / 2
            val right = xCenter + micWidthDp / 2
            val bottom = yCenter + micHeightDp / 2
            // micHeightDp 100 gives 200/100 = 2 and a top offset of 60; the offset scales in
            // proportion to micHeightDp.
            val top = yCenter - (120 / (200f / micHeightDp))
            canvas.drawRect(left, top, right,  bottom, micBackgroundPaint)
            // The fill rises from the bottom by the amplitude's share of the bar's height; an
            // amplitude of 0.5 fills half the bar.
            val amplitudeTop = bottom - (amplitude * (bottom - top))
            canvas.drawRect(left, amplitudeTop, right, bottom, micPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        yCenter = h / 2.0f
        xCenter = width / 2.0f

        // one data point every 10 pixels
        totalDataPoints = width / 10

        animator.cancel()
        animator = createAnimator().apply { start() }

        maxWaveHeightPixels = h / 8
    }

    companion object {

        private const val TWO_PI = (2 * Math.PI)
    }

    fun setMicColor(color: Int){
        micPaint = createPaint(color)
    }

    fun setVoiceInputWaveColor(color: Int){
        voiceInputWavePaint = createPaint(color, Paint.Style.STROKE)
    }

}
