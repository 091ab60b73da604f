/*
 * For every item in every group, copies the item's offline-modified flag onto that item's activity
 * model, changing the passed groups in place.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamItem;

import java.util.List;

class ActivityStreamOfflineSync {
    static List<ActivityStreamGroup> markItemsModifiedOffline(List<ActivityStreamGroup> syncedGroups) {
        for(ActivityStreamGroup group : syncedGroups) {
            for(ActivityStreamItem item : group.getItems()) {
                item.getActivityModel().setModifiedOffline(item.isModifiedOffline());
            }
        }
        // Returns the same list it received; no new list is built.
        return syncedGroups;
    }
}
