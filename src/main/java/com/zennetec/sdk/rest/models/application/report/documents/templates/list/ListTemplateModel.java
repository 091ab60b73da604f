/*
 * Holds a list template: groups of ListTemplateItem inherited from SGVTemplateModel, plus a header
 * group, a footer and a flag for showing a title when there is only one group. Gson maps the
 * annotated JSON keys onto these fields, and the Parcelable wrapper in this package reads and sets
 * them directly.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.list;

import com.zennetec.sdk.rest.models.application.report.documents.Footer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ListTemplateModel extends SGVTemplateModel<SGVGroup<ListTemplateItem>, ListTemplateItem> {
    @SerializedName("Footer")
    Footer footer;

    @SerializedName("HeaderGroup")
    public SGVGroup<ListTemplateItem> headerGroup;

    @SerializedName("ShowSingleGroupTitle")
    boolean showSingleGroupTitle;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class and equal superclass state, then compares the three own
        // fields; hashCode mixes the same three with super's hash, so equal models hash alike.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ListTemplateModel that = (ListTemplateModel) o;
        return Objects.equals(showSingleGroupTitle, that.showSingleGroupTitle) && Objects.equals(headerGroup, that.headerGroup) && Objects.equals(footer, that.footer);
    }

    public Footer getFooter() {
        return footer;
    }

    public SGVGroup<ListTemplateItem> getHeaderGroup() {
        return headerGroup;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), showSingleGroupTitle, headerGroup, footer);
    }

    public boolean shouldShowSingleGroupTitle() {
        return showSingleGroupTitle;
    }
}
