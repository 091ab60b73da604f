/*
 * Draws a divider after each RecyclerView child and reserves room for it. getItemOffsets adds
 * space at the bottom of each item in vertical mode, or at the right in horizontal mode, equal to
 * the divider's intrinsic size. onDraw then paints the divider into that space in the matching
 * direction. getDivider is the single hook deciding per child which drawable to use, or none, and
 * both offsets and drawing go through it so they stay consistent. With a Flexbox layout,
 * skipLastItem leaves out every item on the last flex line instead of one child.
 */
package com.zennetec.mobilesky.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private Drawable divider;
    /**
     * Scratch rectangle reused for each child's decorated bounds, so drawing allocates no new Rect
     * per child.
     */
    private final Rect bounds = new Rect();
    /**
     * Read only in vertical drawing; horizontal dividers ignore it.
     */
    private boolean skipLastItem;

    public FlexibleDividerDecoration(Drawable divider, int orientation) {
        this.divider = divider;
        setOrientation(orientation);
    }
    
    /**
     * Returns the adapter index of the first item on the last flex line, so items from there on
     * count as the last row. An empty line list gives 0. The cast assumes the caller has already
     * checked the layout manager is a FlexboxLayoutManager.
     */
    private int getLastItemIndex(RecyclerView parent) {
        List<FlexLine> flexLines = ((FlexboxLayoutManager) parent.getLayoutManager()).getFlexLines();
        if (flexLines.isEmpty()) {
            return 0;
        }
        return flexLines.get(flexLines.size() - 1).getFirstIndex();
    }
    
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Saved so the padding clip below is undone by the restore at the end and does not affect
        // later drawing on this canvas.
        canvas.save();
        final int top;
        final int bottom;
        // When the list clips to padding, dividers span only the padded area and are clipped to
        // it; otherwise they run the full height.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final Drawable divider = getDivider(parent, child);
            if (divider == null) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding the translation keeps the divider attached to a child that is being moved by
            // an animation.
            final int right = bounds.right + Math.round(child.getTranslationX());
            // The divider ends at the item's right edge and extends left by its intrinsic width,
            // filling the space reserved in getItemOffsets.
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(),
                    right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        int childCount = parent.getChildCount();

        //check if the layout manager is Flexbox
        if (KeyboardAndScreenUtils.isFlexLayoutEnabled(parent.getContext())
                && parent.getLayoutManager() instanceof FlexboxLayoutManager) {
            // Limits dividers to children before the last flex line. Example: last line starts at
            // adapter index 10 and the first visible child is at position 4, so min(childCount, 10
            // - 4) draws dividers for positions 4 to 9 only. If the last line starts before the
            // first visible child, the count is zero or negative and nothing is drawn.
            if (skipLastItem && childCount > 0) {
                childCount = Math.min(childCount, getLastItemIndex(parent)
                        - parent.getChildAdapterPosition(parent.getChildAt(0)));
            }
        }else {
            // Never draws for more children than the adapter reports items.
            if (parent.getAdapter() != null
                    && parent.getAdapter().getItemCount() < childCount) {
                childCount = parent.getAdapter().getItemCount();
            }
            if (skipLastItem) {
                // Skips the last attached child; with no children this becomes -1 and the loop
                // does not run.
                childCount = childCount - 1;
            }
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final Drawable divider = getDivider(parent, child);
            if (divider == null) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The divider's bottom is the child's decorated bottom plus its animated translation,
            // and it extends upward by the intrinsic height into the reserved offset.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Interface for controlling divider visibility and overriding divider color or size.
     * @param parent the {@code RecyclerView}.
     * @param child  the child of the {@code RecyclerView} for which divider visibility and other property is queried.
     * @return divider to override {@link Drawable} or {@code null} to draw a regular divider using
     * {@link #divider} param passed into the constructor.
     */
    protected Drawable getDivider(RecyclerView parent, View child) {
        // Returning null from an override here removes both the divider and its reserved offset
        // for that child.
        return divider;
    }

    public void setSkipLastItem(boolean skipLastItem) {
        this.skipLastItem = skipLastItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDivider(parent, view);
        if (divider == null) {
            // No divider means no reserved space, so the item sits flush against its neighbour.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager, children are not positioned yet, so nothing is drawn.
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        // Any value other than the two LinearLayoutManager constants is rejected with
        // IllegalArgumentException, including from the constructors.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    // Subclasses supply their dividers through getDivider
    protected FlexibleDividerDecoration(int orientation) {
        // The divider field stays null here, so unless getDivider is overridden every child gets
        // zero offset and no divider.
        setOrientation(orientation);
    }
}
