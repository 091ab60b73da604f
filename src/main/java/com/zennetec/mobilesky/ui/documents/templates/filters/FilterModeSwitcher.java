/*
 * Compound view that switches a filter mode between intersection and union with two buttons. It
 * keeps the current mode and repaints both buttons and its background whenever the mode or the
 * theme colors change. It notifies the registered listener only when a click or setFilterMode
 * actually changes the mode.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;

import app.databinding.FilterModeBinding;

import app.theme.ColorScheme;

public class FilterModeSwitcher extends LinearLayout {
    private FilterModeBinding binding;
    /**
     * Starts at FilterMode.getDefault() and is changed only by setFilterMode.
     */
    private FilterMode filterMode = FilterMode.getDefault();
    private ColorScheme themeColors;
    private FilterModeChangeListener modeListener;

    public interface FilterModeChangeListener {
        void onFilterModeChanged(FilterMode mode);
    }

    public FilterModeSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FilterModeSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Both constructors end here. The first paint uses the resource fallback color, because
     * themeColors is still null at that point.
     */
    private void initViews() {
        binding = FilterModeBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.intersectionButton.setOnClickListener(this::onIntersectionClicked);
        binding.unionButton.setOnClickListener(this::onUnionClicked);

        updateColors();
    }

    private void onIntersectionClicked(View view) {
        setFilterMode(FilterMode.INTERSECTION);
    }

    private void onUnionClicked(View view) {
        setFilterMode(FilterMode.UNION);
    }

    /**
     * The selected mode's button is tinted white and the other with the brand color, which comes
     * from themeColors when set and from R.color.primary_color otherwise. The left or right
     * background drawable follows the mode and is tinted with the brand color using SRC_IN. Any
     * mode other than INTERSECTION is painted as union.
     */
    private void updateColors() {
        @ColorInt int brandColor = (themeColors != null) ? themeColors.getPrimaryColor() : ContextCompat.getColor(getContext(), R.color.primary_color);

        Drawable background;

        if (filterMode == FilterMode.INTERSECTION) {
            binding.intersectionButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            binding.unionButton.setColorFilter(brandColor);
            background = getResources().getDrawable(com.zennetec.requestor.mam.blackberry.R.drawable.ic_bg_filter_mode_left, null);
        } else {
            binding.intersectionButton.setColorFilter(brandColor);
            binding.unionButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            background = getResources().getDrawable(com.zennetec.requestor.mam.blackberry.R.drawable.ic_bg_filter_mode_right, null);
        }

        background.setColorFilter(brandColor, PorterDuff.Mode.SRC_IN);
        this.setBackground(background);
    }

    public void setFilterMode(@NonNull FilterMode filterMode) {
        // Repeating the current mode returns early, so repeated taps neither repaint nor reach the
        // listener.
        if (this.filterMode == filterMode) return;
        this.filterMode = filterMode;
        updateColors();
        if (modeListener != null) modeListener.onFilterModeChanged(filterMode);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops notifications.
     */
    public void setOnFiltersModeChangeListener(FilterModeChangeListener listener) {
        modeListener = listener;
    }

    /**
     * Repaints at once, so a theme applied after inflation replaces the fallback brand color.
     */
    public void setThemeColors(ColorScheme themeColors) {
        this.themeColors = themeColors;
        updateColors();
    }
}
