/*
 * CoordinatorLayout calls layoutDependsOn to link the view to a snackbar, onDependentViewChanged
 * on each snackbar move and onDependentViewRemoved once it leaves; the offset is applied through
 * translationY, so layout positions stay as they are.
 */
package com.zennetec.mobilesky.ui.utils;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * This behavior moves the attached view up out of the way while a Snackbar is shown,
 * and animates it back to its original position when the Snackbar is removed.
 */
@Keep
public class SnackbarFriendlyBehavior extends CoordinatorLayout.Behavior<View> {
    private static final long DURATION = 200L;
    /**
     * Shared by all instances and used only by the return animation.
     */
    private static final TimeInterpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();

    @Keep
    public SnackbarFriendlyBehavior() {
    }

    @Keep
    public SnackbarFriendlyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return (dependency instanceof Snackbar.SnackbarLayout);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The snackbar slides in with translationY falling from its height to 0, so subtracting
        // the height gives the visible part, negated. With a 48 px snackbar: translation 48 gives
        // 0, 24 gives -24, 0 gives -48. min keeps the view from moving below its place.
        float newTranslationY = Math.min(0f, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(newTranslationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // Animates back over 200 ms rather than jumping, from wherever the last change left it.
        child.animate()
                .translationY(0f)
                .setDuration(DURATION)
                .setInterpolator(INTERPOLATOR)
                .start();
    }
}
