/*
 * Names each kind of template and ties it to the model class used for it. The SerializedName
 * strings give the JSON values Gson matches. getClassOf supplies the class whose loader
 * TemplateModelConverter uses when reading a template back from a Parcel. Parcels carry the
 * constant name, not the JSON string, so renaming a constant changes the parcel format while
 * changing a JSON string does not.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.chart.ChartTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.homepage_resource.SearchTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.itemsections.ItemSectionsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.RedirectionsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.url_template.UrlTemplateModel;

import com.google.gson.annotations.SerializedName;

public enum TemplateType {
    /**
     * UNKNOWN has no SerializedName string and maps to the base class.
     */
    UNKNOWN(BaseTemplateModel.class),
    /**
     * MASTER_DETAILS and LIST share ListTemplateModel, so both read back through the same class
     * loader.
     */
    @SerializedName("MasterDetail")
    MASTER_DETAILS(ListTemplateModel.class),
    @SerializedName("ActivityStream")
    ACTIVITY_STREAM(ActivityStreamTemplateModel.class),
    @SerializedName("Cells")
    CELLS(CellsTemplateModel.class),
    @SerializedName("Redirections")
    REDIRECTIONS(RedirectionsTemplateModel.class),
    @SerializedName("Map")
    MAP(MapTemplateModel.class),
    @SerializedName("CustomMap")
    CUSTOM_MAP(CustomMapTemplateModel.class),
    @SerializedName("Browser")
    URL(UrlTemplateModel.class),
    @SerializedName("Calendar")
    CALENDAR(CalendarTemplateModel.class),
    @SerializedName("List")
    LIST(ListTemplateModel.class),
    @SerializedName("Search")
    SEARCH(SearchTemplateModel.class),
    @SerializedName("Form")
    FORM(FormScreenTemplateModel.class),
    @SerializedName("Chart")
    CHART(ChartTemplateModel.class),
    @SerializedName("Parameter")
    PARAMETER(ParameterTemplateModel.class),
    @SerializedName("Sections")
    ITEM_SECTIONS(ItemSectionsTemplateModel.class);

    /**
     * Set once by the constructor; every constant supplies a BaseTemplateModel subclass or the
     * base class itself.
     */
    private Class<? extends BaseTemplateModel> classOf;

    TemplateType(Class<? extends BaseTemplateModel> classOf) {
        this.classOf = classOf;
    }

    /**
     * Read by TemplateModelConverter.fromParcel after TemplateType.valueOf on the stored name.
     */
    public Class<? extends BaseTemplateModel> getClassOf() {
        return classOf;
    }
}
