package app.screen;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CenteredSnapHelper extends LinearSnapHelper {

    public CenteredSnapHelper() {
    }

    /*
     * This snap helper addresses two issues with the Android-provided
     * LinearSnapHelper:
     * - it actually centres elements
     * - it doesn't fail when the centered element should be the first
     *   or last of the set and one or both padding elements are hidden
     */

    /**
     * Override the default implementation to consider that this may be the
     * first or last element, and therefore may not be able to move to the
     * centre.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null) return null;
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) return null;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            final int firstVisiblePosition = llm.findFirstCompletelyVisibleItemPosition();
            // When the first item is fully visible it is snapped to, since it cannot reach the
            // centre.
            if (firstVisiblePosition == 0) {
                return llm.getChildAt(0);
            }

            final int lastVisiblePosition = llm.findLastCompletelyVisibleItemPosition();
            // Item count minus one is an adapter position, so its view is looked up by position
            // rather than by child index.
            final int lastItem = llm.getItemCount() - 1;
            if (lastVisiblePosition == lastItem) {
                return llm.findViewByPosition(lastItem);
            }
        }
        // Created lazily and cached, so it stays bound to the first layout manager it saw.
        if (horizontalHelper == null) {
            this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        /* Find the centre of the set of elements */
        int target;
        // With clip-to-padding the target is the padded midpoint, e.g. start 16 and total space
        // 300 give 158.
        if (layoutManager.getClipToPadding()) {
            target = (horizontalHelper.getStartAfterPadding() + horizontalHelper.getTotalSpace()) / 2;
        } else {
            target = horizontalHelper.getEnd() / 2;
        }
        return getNearestView(layoutManager, target);
    }

    private OrientationHelper horizontalHelper;

    /**
     * Returns the view that is nearest to 'target'.
     *
     * @param target position the child centres are measured against
     * @return view nearest to 'target'.
     */
    private View getNearestView(RecyclerView.LayoutManager layoutManager, int target) {

        int childCount = layoutManager.getChildCount();
        View nearestView = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);

            // Half its decorated size plus its start.
            int childCentre = horizontalHelper.getDecoratedMeasurement(child) / 2 + horizontalHelper.getDecoratedStart(child);
            int diff = childCentre > target ? childCentre - target : target - childCentre;
            // Strict less-than keeps the earlier child when two are equally near.
            if (diff < nearestDistance) {
                nearestDistance = diff;
                nearestView = child;
            }
        }

        return nearestView;
    }

}
