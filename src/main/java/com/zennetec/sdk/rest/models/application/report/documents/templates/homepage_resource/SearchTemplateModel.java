/*
 * Holds the search block of a homepage template: icons, footer, subtitle, a search field id and
 * the redirection used for a search, on top of the fields BaseTemplateModel carries. Gson fills
 * these fields from the JSON keys named in the annotations. The fields are package-private, so the
 * Parcelable wrapper in this package reads and sets them directly.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.homepage_resource;

import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class SearchTemplateModel extends BaseTemplateModel {

    @SerializedName("Icons")
    List<AlpNavigationModel> icons;

    @SerializedName("Footer")
    String footer;

    @SerializedName("SearchFieldId")
    String searchFieldId;

    @SerializedName("SearchRedirection")
    Redirection searchRedirection;

    @SerializedName("Subtitle")
    String subtitle;

    public String getFooter() {
        return footer;
    }

    public List<AlpNavigationModel> getIcons() {
        return icons;
    }

    public String getSearchFieldId() {
        return searchFieldId;
    }

    public Redirection getSearchRedirection() {
        return searchRedirection;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, whatever its fields hold.
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain
        // SearchTemplateModel; hashCode hashes the same five fields plus super's hash, so equal
        // models hash alike.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SearchTemplateModel that = (SearchTemplateModel) o;
        return Objects.equals(searchRedirection, that.searchRedirection) && Objects.equals(subtitle, that.subtitle) && Objects.equals(footer, that.footer) && Objects.equals(icons, that.icons) && Objects.equals(searchFieldId, that.searchFieldId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), searchRedirection, subtitle, footer, icons, searchFieldId);
    }
}
