/*
 * Extends the generic SGV template with a ViewMappings, filled by Gson from the ViewMappings JSON
 * key, that names which cell of each ListTemplateItem supplies a card's title, subtitle, info and
 * tag. CardModel.from looks cells up by those IDs. equals and hashCode both add viewMappings on
 * top of the parent's result, so they stay consistent with each other.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.map;

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Represents a map template which is a map view of groups of items.
 */
public class MapTemplateModel extends SGVTemplateModel<SGVGroup<ListTemplateItem>, ListTemplateItem> {

    @SerializedName(value = "ViewMappings")
    ViewMappings viewMappings;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        MapTemplateModel that = (MapTemplateModel) o;
        return Objects.equals(viewMappings, that.viewMappings);
    }

    public ViewMappings getViewMappings() {
        return viewMappings;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), viewMappings);
    }

    @Override
    public boolean isEmpty() {
        // The null check on groups runs first, so getItems is only reached when groups is set.
        return groups == null || getItems().isEmpty();
    }

    /**
     * Holds cell IDs rather than display text; each getter returns the raw ID string from JSON,
     * which can be null when its key is absent.
     */
    public static class ViewMappings {

        @SerializedName(value = "Info")
        String info;

        @SerializedName(value = "SubTitle")
        String subTitle;

        @SerializedName(value = "Tag")
        String tag;

        @SerializedName(value = "Title")
        String title;

        public String getInfoCellID(){ return info;}

        public String getSubTitleCellID(){ return subTitle;}

        public String getTagCellID(){ return tag;}

        public String getTitleCellID(){ return title;}
    }
}
