package com.zennetec.mobilesky.ui.core.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that neither intercepts nor handles touch events, so swiping between pages is disabled.
 */
public class SwipelessViewPager extends ViewPager {

    public SwipelessViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false keeps children receiving touches while the pager never starts a drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
    /**
     * Returning false consumes nothing, so swipes on the pager itself never change the page.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
