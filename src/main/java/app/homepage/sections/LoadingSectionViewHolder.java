/*
 * Plays a placeholder shimmer for a loading section by animating the background colour of four
 * cards back and forth between two colour resources. startAnimation builds and starts a new
 * repeating animator each time it is called. stopAnimation ends it, drops its listeners and clears
 * the field. SectionAdapter calls startAnimation when it binds a loading section and stopAnimation
 * when that view is detached.
 */
package app.homepage.sections;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zennetec.mobilesky.utils.BindingViewHolder;
import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.CardGridBinding;

public class LoadingSectionViewHolder extends BindingViewHolder<CardGridBinding> {
    private ValueAnimator shimmerAnimator = null;

    public LoadingSectionViewHolder(CardGridBinding binding) {
        super(binding);
    }

    /**
     * The null check lets this run when nothing is playing. end() moves to the final value, and
     * clearing the listeners and the field leaves startAnimation free to build a new animator.
     */
    public void stopAnimation() {
        if (shimmerAnimator != null) {
            shimmerAnimator.end();
            shimmerAnimator.removeAllUpdateListeners();
            shimmerAnimator = null;
        }
    }

    public void startAnimation() {
        // View.generateViewId() gives a new id on each call, so each start sets a different label.
        final String labelString = String.format("shimmerLayout: %s", View.generateViewId());
        binding.frameLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.frameLayout.setContentDescription(labelString);

        int fromColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.loading_animation_from);
        int toColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.loading_animation_to);

        // ArgbEvaluator blends each colour channel separately, so every value in between is a
        // valid colour.
        shimmerAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        shimmerAnimator.setDuration(1000);
        // With INFINITE and REVERSE, the colour moves from fromColor to toColor over 1000 ms, then
        // back over 1000 ms, and repeats until stopAnimation.
        shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shimmerAnimator.setRepeatMode(ValueAnimator.REVERSE);
        shimmerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The animated value is a boxed int colour, and the cast unboxes it for each card.
                binding.firstCard.setCardBackgroundColor((int) animator.getAnimatedValue());
                binding.secondCard.setCardBackgroundColor((int) animator.getAnimatedValue());
                binding.thirdCard.setCardBackgroundColor((int) animator.getAnimatedValue());
                binding.fourthCard.setCardBackgroundColor((int) animator.getAnimatedValue());
            }
        });
        shimmerAnimator.start();
    }
}
