/*
 * Turns a list of activity stream groups into nested lists that the UI can render, with one
 * ActivityGroup per input group in input order. Each group sorts its items by ascending ordinal.
 * It then walks them once, collecting consecutive items whose activity model titles match into one
 * ActivitySection. A title that reappears after a different one starts a new section. Each section
 * keeps the raw color string of its first item and turns it into a color int only when asked.
 */
package activitystream;

import android.graphics.Color;
import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import app.support.DisplayValueUtils;

/**
 * Helper class represents processed data from Activity Stream response.
 * Given list of {@link ActivityStreamGroup} data models, it processes it to a structure which
 * is easier to process by UI.
 * It sorts items ordinally and groups consecutive items with the same activity title
 * in separate sections for easier processing by Adapters.
 */
public class ActivityStreamData {
    private List<ActivityGroup> sections = new ArrayList<>();

    public ActivityStreamData(List<ActivityStreamGroup> groups) {
        for (ActivityStreamGroup g : groups) {
            sections.add(new ActivityGroup(g));
        }
    }

    public List<ActivityGroup> getSections() {
        return sections;
    }

    public static class ActivityGroup {
        private List<ActivitySection> sections;

        ActivityGroup(ActivityStreamGroup group) {
            group.getTitle();
            Stack<ActivitySection> stack = new Stack<>();
            // Collections.sort reorders the group's own item list in place, so the caller's list
            // is left sorted after construction.
            Collections.sort(group.getItems(), ActivityGroup::compareByOrdinal);
            for (ActivityStreamItem item : group.getItems()) {
                String currentTitle = item.getActivityModel().getTitle();
                String color = item.getActivityModel().getColorRaw();
                // Only the top of the stack is compared, so grouping is by consecutive runs:
                // titles A, A, B, A give sections A(2), B(1), A(1). TextUtils.equals treats two
                // null titles as equal, so null-titled items also group together.
                if (stack.empty() || !TextUtils.equals(stack.peek().title, currentTitle)) {
                    // The section's color comes from the item that opens it, and the colors of
                    // later items in the run are ignored.
                    ActivitySection newSection = new ActivitySection(currentTitle, color);
                    newSection.addItem(item);
                    stack.push(newSection);
                } else {
                    stack.peek().addItem(item);
                }
            }
            // Stack is a Vector, so copying it keeps push order and the sections stay in ordinal
            // order rather than reversed.
            sections = new ArrayList<>(stack);
        }

        private static int compareByOrdinal(ActivityStreamItem first, ActivityStreamItem second) {
            // Returns a negative value when the first ordinal is smaller, which gives ascending
            // order; e.g. ordinals 3 and 7 give -4, so 3 comes first.
            return first.getOrdinal() - second.getOrdinal();
        }

        public List<ActivitySection> getSections() {
            return sections;
        }
    }

    public static class ActivitySection {
        private List<ActivityStreamItem> items = new ArrayList<>();
        private String title;
        private String color;

        ActivitySection(String title, String color) {
            this.title = title;
            this.color = color;
        }

        public void addItem(ActivityStreamItem item) {
            items.add(item);
            // Re-sorting on every add keeps items in ordinal order even if they are added out of
            // order; items coming from ActivityGroup are already sorted, so their order is
            // unchanged.
            Collections.sort(items, ActivitySection::compareByOrdinal);
        }

        private static int compareByOrdinal(ActivityStreamItem first, ActivityStreamItem second) {
            return first.getOrdinal() - second.getOrdinal();
        }

        public List<ActivityModel> getActivityModels() {
            List<ActivityModel> result = new ArrayList<>();
            for (ActivityStreamItem item : items) {
                result.add(item.getActivityModel());
            }
            return result;
        }

        public String getTitle() {
            return title;
        }

        public int getColor() {
            // The stored raw string is resolved on each call, with light gray passed as the
            // default.
            return DisplayValueUtils.parseColor(color, Color.LTGRAY);
        }
    }
}
