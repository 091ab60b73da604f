/*
 * Gathers static helpers over Android view trees. They walk down a tree to collect views of a
 * type, walk up the parent chain to find lists, clickable or trackable ancestors, and hit-test a
 * raw touch to find the deepest shown view under it. There are also small helpers for bounds,
 * control ids and debug logging. The walks up stop when a parent is not a View, which happens at
 * the top of a window's hierarchy.
 */
package com.zennetec.analytics;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;

import com.zennetec.analytics.internal.utils.concurrency.AsyncResult;

import java.util.ArrayList;
import java.util.List;

/**
 * View tree helpers of the detection layers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The views of that type in the tree under root, root included, in depth-first order. */
    public static <T> List<T> findViewsOfType(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /**
     * Pre-order: a group is added before its children, and the children in index order.
     */
    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (view == null) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /**
     * Returns null both for a null list and for an empty one.
     */
    public static <T> T firstView(List<T> views) {
        return views == null || views.isEmpty() ? null : views.get(0);
    }

    /**
     * Builds the whole list just to test whether it is empty. It does not stop at the first match.
     */
    public static boolean hasViewOfType(View root, Class<?> type) {
        return !findViewsOfType(root, type).isEmpty();
    }

    public static int countViewsOfType(View root, Class<?> type) {
        return findViewsOfType(root, type).size();
    }

    /** Dialog windows are the ones this detection reads; activities are told by the screen detector. */
    public static boolean isSupportedCallback(Window.Callback callback) {
        return callback instanceof Dialog;
    }

    /** Left, top, width and height of the view on screen. */
    public static int[] getViewBounds(View view) {
        // The position includes the window's offset on screen, such as a status bar above it.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new int[]{location[0], location[1], view.getWidth(), view.getHeight()};
    }

    public static Rect toRect(int[] bounds) {
        // Turns left, top, width and height into edges; for example {10, 20, 100, 50} gives
        // Rect(10, 20, 110, 70).
        return new Rect(bounds[0], bounds[1], bounds[0] + bounds[2], bounds[1] + bounds[3]);
    }

    /** Enabled, and not tagged with one of the filtered tags. */
    public static boolean checkEnabled(View view, List<Object> filteredTags) {
        // Compares the tag with equals through contains, so a list holding null also filters out
        // views that have no tag.
        return view.isEnabled() && (filteredTags == null || !filteredTags.contains(view.getTag()));
    }

    public static Rect getEmptyRect() {
        return new Rect();
    }

    public static Rect getBounds(ItemViewModel item) {
        // Copies the item's Rect, so changing the result leaves the item unchanged.
        return new Rect(item.getBounds());
    }

    private static View parentOf(View view) {
        // Returns null once the parent is not a View, which ends every upward walk in this class.
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    /** True when the view or one of its ancestors is a list. */
    public static boolean isInsideList(View view) {
        for (View node = view; node != null; node = parentOf(node)) {
            if (node instanceof AbsListView) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTrackable(View view) {
        // A null view is never trackable. Clickability is the only test.
        return view != null && view.isClickable();
    }

    public static boolean matches(ViewFilter filter, View view) {
        // Returns false for every filter and view.
        return false;
    }

    /** The child of the parent that holds the view; null when the view is not under it. */
    public static View findChildContaining(ViewGroup parent, View view) {
        // For a parent P and a chain P > A > B > view, this returns A. It returns the view itself
        // when P is its direct parent, and null when the view is P.
        for (View node = view; node != null; node = parentOf(node)) {
            if (node.getParent() == parent) {
                return node;
            }
        }
        return null;
    }

    /** The view itself or its nearest trackable ancestor; null when there is none. */
    public static View findTrackableAncestor(View view) {
        for (View node = view; node != null; node = parentOf(node)) {
            if (isTrackable(node)) {
                return node;
            }
        }
        return null;
    }

    /** The nearest clickable ancestor of the view; null when there is none. */
    public static View findClickableParent(View view) {
        // Starts from the parent, so a clickable view does not return itself;
        // findTrackableAncestor, by contrast, includes the view.
        for (View node = view == null ? null : parentOf(view); node != null; node = parentOf(node)) {
            if (node.isClickable()) {
                return node;
            }
        }
        return null;
    }

    public static View resolveTarget(View view) {
        return view;
    }

    public static int getIdentifier(View view) {
        return view.getId();
    }

    public static Short toControlId(int id) {
        // NO_ID maps to null. Other ids keep only their low 16 bits, so 65537 becomes 1 and 32768
        // becomes -32768.
        return id == View.NO_ID ? null : (short) id;
    }

    /** The view as it describes itself, for the logs. */
    public static String describe(View view) {
        return String.valueOf(view);
    }

    /** The deepest shown view under the touch, root included; null when the touch is outside it. */
    public static View findTouchedView(MotionEvent event, View root) {
        if (root == null) {
            return null;
        }
        // Visible rects are in window coordinates, so the raw touch is moved by the window's offset.
        int[] onScreen = new int[2];
        int[] inWindow = new int[2];
        root.getLocationOnScreen(onScreen);
        root.getLocationInWindow(inWindow);
        // For example, a root drawn at screen y 100 and window y 0 turns a raw touch at y 150 into
        // 150 - (100 - 0) = 50.
        return findAt(root, (int) event.getRawX() - (onScreen[0] - inWindow[0]),
                (int) event.getRawY() - (onScreen[1] - inWindow[1]));
    }

    private static View findAt(View view, int x, int y) {
        // A hidden view, or one with a hidden ancestor, hides its whole subtree.
        if (view == null || !view.isShown()) {
            return null;
        }
        Rect bounds = new Rect();
        // A fully clipped view or a miss prunes this branch without visiting its children.
        if (!view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The last child is drawn on top, so it is asked first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findAt(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returned when no child holds the point, so a hit inside a group's gap gives the group
        // itself.
        return view;
    }

    /** Logs the views of the tree: each view when views is set, the children too when tree is set. */
    public static void debugViewTree(View root, boolean views, boolean tree) {
        if (views) {
            // Logs at level 1. When views is false nothing is logged, but the recursion still
            // walks the tree.
            Logger.logFormat(1, AsyncResult.decode(""), describe(root));
        }
        if (tree && root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are always walked with tree set to true, so only the top call decides
                // whether to descend.
                debugViewTree(group.getChildAt(i), views, true);
            }
        }
    }
}
