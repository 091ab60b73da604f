/*
 * Tracks which swipe layouts are open so that starting to open one closes the others. The nested
 * SwipeListener shares one manager across layouts. It adds a layout to the set when the layout
 * finishes opening and removes it on close. When any layout starts opening, it closes every other
 * tracked layout and empties the set.
 */
package app.screen;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

public class SwipeLayoutManager {

    private Set<SwipeLayout> openLayouts = new HashSet<>();

    private void addLayout(SwipeLayout layout) {
        openLayouts.add(layout);
    }

    private void removeLayout(SwipeLayout layout) {
        openLayouts.remove(layout);
    }

    private void clearLayouts() {
        openLayouts.clear();
    }

    private void closeOtherLayouts(SwipeLayout exclude) {
        for (SwipeLayout layout : openLayouts) {
            if (layout != exclude) {
                layout.close();
            }
        }
    }

    public static class SwipeListener implements SwipeLayout.SwipeListener {
        private SwipeLayoutManager manager;

        public SwipeListener(SwipeLayoutManager manager) {
            this.manager = manager;
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            manager.addLayout(layout);
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            manager.closeOtherLayouts(layout);
            // Clearing right after the closes drops every entry, including the opening layout,
            // which onOpen adds back once it finishes.
            manager.clearLayouts();
        }

        @Override
        public void onClose(SwipeLayout layout) {
            manager.removeLayout(layout);
        }

        @Override
        public void onStartClose(SwipeLayout layout) {}

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {}

        @Override
        public void onHandRelease(SwipeLayout layout, float speedX, float speedY) {}
    }
}
