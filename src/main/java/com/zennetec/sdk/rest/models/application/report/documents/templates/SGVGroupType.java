/*
 * Maps each group kind to its class. SGVGroup itself reports BASIC through getGroupType, and
 * getClassOf returns the class for a kind.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarGroup;

public enum SGVGroupType {

    BASIC(SGVGroup.class),
    CALENDAR(CalendarGroup.class);

    private Class<? extends SGVGroup> classOf;

    SGVGroupType(Class<? extends SGVGroup> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends SGVGroup> getClassOf() {
        return classOf;
    }
}
