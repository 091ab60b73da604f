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

import d6.c_2;

/**
 * Maps each template type to a model class, whose class loader TemplateModelConverter uses when
 * reading a parcel. Constant names are written into parcels, so renaming or removing a constant
 * breaks reading them.
 */
public enum TemplateType {
    /**
     * UNKNOWN has no c_2 string and maps to the base class.
     */
    UNKNOWN(BaseTemplateModel.class),
    @c_2("MasterDetail")
    MASTER_DETAILS(ListTemplateModel.class),
    @c_2("ActivityStream")
    ACTIVITY_STREAM(ActivityStreamTemplateModel.class),
    @c_2("Cells")
    CELLS(CellsTemplateModel.class),
    @c_2("Redirections")
    REDIRECTIONS(RedirectionsTemplateModel.class),
    @c_2("Map")
    MAP(MapTemplateModel.class),
    @c_2("CustomMap")
    CUSTOM_MAP(CustomMapTemplateModel.class),
    @c_2("Browser")
    URL(UrlTemplateModel.class),
    @c_2("Calendar")
    CALENDAR(CalendarTemplateModel.class),
    @c_2("List")
    LIST(ListTemplateModel.class),
    @c_2("Search")
    SEARCH(SearchTemplateModel.class),
    @c_2("Form")
    FORM(FormScreenTemplateModel.class),
    @c_2("Chart")
    CHART(ChartTemplateModel.class),
    @c_2("Parameter")
    PARAMETER(ParameterTemplateModel.class),
    @c_2("Sections")
    ITEM_SECTIONS(ItemSectionsTemplateModel.class);

    /**
     * TemplateModelConverter uses this class only to obtain a class loader.
     */
    private Class<? extends BaseTemplateModel> classOf;

    TemplateType(Class<? extends BaseTemplateModel> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends BaseTemplateModel> getClassOf() {
        return classOf;
    }
}
