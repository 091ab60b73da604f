/*
 * Extends the app bar scrolling behavior so that, whenever the app bar moves, the scrolling
 * child's bottom padding is set to the part of the app bar's scroll range still showing.
 */
package com.zennetec.mobilesky.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

@Keep
public class FixBottomPaddingBehavior extends AppBarLayout.ScrollingViewBehavior {
    private AppBarLayout appBarLayout;

    /**
     * getTop runs from 0 when expanded to minus the scroll range when collapsed: with a 200 px
     * range, padding is 200 px expanded, 100 px halfway and 0 collapsed.
     */
    private int calculateBottomPadding(AppBarLayout appBar) {
        return appBar.getTotalScrollRange() + appBar.getTop();
    }

    @Keep
    public FixBottomPaddingBehavior() {
    }

    @Keep
    public FixBottomPaddingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first dependency is cached and reused for later calls.
        if (appBarLayout == null) {
            appBarLayout = ((AppBarLayout) dependency);
        }
        final boolean changed = super.onDependentViewChanged(parent, child, dependency);

        int yOffset = calculateBottomPadding(appBarLayout);
        final boolean paddingChanged = yOffset != child.getPaddingBottom();
        if (paddingChanged) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), yOffset);
            child.requestLayout();
        }
        // Reports a change when either the base behavior moved the child or the padding was
        // updated.
        return paddingChanged || changed;
    }
}
