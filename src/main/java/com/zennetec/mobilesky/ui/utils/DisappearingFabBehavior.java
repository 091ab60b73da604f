/*
 * Hides a floating action button while the content below it scrolls forward and shows it again
 * when scrolling goes back, reacting only to vertical nested scrolls.
 */
package com.zennetec.mobilesky.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keep holds the class and both constructors through code shrinking, since a layout can name the
 * behavior and have CoordinatorLayout create it by reflection.
 */
@Keep
public class DisappearingFabBehavior extends FloatingActionButton.Behavior {
    @Keep
    public DisappearingFabBehavior() {
    }

    @Keep
    public DisappearingFabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Positive dyConsumed means the content scrolled forward, negative means back; each branch
        // runs only when the button is not already in the state it would set.
        if (dyConsumed > 0 && fab.getVisibility() == View.VISIBLE) {
            fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // INVISIBLE instead of the GONE that hide leaves keeps the button in
                    // CoordinatorLayout's nested scroll dispatch, which skips GONE children, so
                    // the show branch can still run.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && fab.getVisibility() != View.VISIBLE) {
            fab.show();
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Ensure we react to vertical scrolling
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }
}
