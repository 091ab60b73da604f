/*
 * Ties each item kind to the SGVItem class that represents it, and getClassOf returns that class.
 * SGVItem reports BASIC.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem;

public enum SGVItemType {
    BASIC(SGVItem.class),
    LIST(ListTemplateItem.class),
    CUSTOM_LOCATION(CustomMapTemplateItem.class);

    private Class<? extends SGVItem> classOf;

    SGVItemType(Class<? extends SGVItem> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends SGVItem> getClassOf() {
        return classOf;
    }

}
