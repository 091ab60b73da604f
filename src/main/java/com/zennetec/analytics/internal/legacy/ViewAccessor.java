/*
 * Passes describe and findTouchedView straight to the shared view utilities and adds a walk up the
 * view tree to find a scrolling container.
 */
package com.zennetec.analytics.internal.legacy;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.zennetec.analytics.ViewUtils;

/**
 * View helpers of the legacy touch classification. Only the members its callers use are written
 * here.
 */
public final class ViewAccessor {
    private ViewAccessor() {
    }

    /** The view as it describes itself, for the logs. */
    public static String describe(View view) {
        return ViewUtils.describe(view);
    }

    /** The deepest shown view under the touch, root included; null when the touch is outside it. */
    public static View findTouchedView(MotionEvent event, View root) {
        return ViewUtils.findTouchedView(event, root);
    }

    /** The view itself or its nearest ancestor that scrolls its content; null when there is none. */
    public static View findScrollAncestor(View view) {
        View node = view;
        while (node != null) {
            // Covers list views, vertical and horizontal scroll views, and any view that
            // implements ScrollingView, such as RecyclerView or NestedScrollView.
            if (node instanceof AbsListView || node instanceof ScrollView
                    || node instanceof HorizontalScrollView || node instanceof ScrollingView) {
                return node;
            }
            // The climb stops at a parent that is not a View, such as the root above the decor
            // view, so the loop ends at the top of the hierarchy.
            node = node.getParent() instanceof View ? (View) node.getParent() : null;
        }
        return null;
    }

    /**
     * Returns false for every kind and view, so callers see no view as matching.
     */
    public static boolean isMatching(ControlKind kind, View view) {
        return false;
    }

    public static boolean isExcluded(ExclusionKind kind, View view) {
        return false;
    }
}
