/*
 * Marks a list item as restricted through the base setter, and copies keep their exact type.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

/**
 * A placeholder row for a page of items the user may not see: an empty list item marked as
 * restricted access.
 */
public class NoPermissionListItem extends ListTemplateItem {

    public NoPermissionListItem() {
        // Every instance made through this constructor starts out restricted, with no location,
        // phone or action.
        setRestrictedAccess(true);
    }

    protected NoPermissionListItem(NoPermissionListItem rhs) {
        super(rhs);
    }

    @Override
    public NoPermissionListItem clone() {
        return new NoPermissionListItem(this);
    }
}
