/*
 * Holds the URL template's page address, read by Gson from the "URL" key, on top of the base
 * template fields.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.url_template;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.general.UrlModel;

/**
 * Template of type URL, a screen showing a web page: the base template fields and the page's URL.
 */
public class UrlTemplateModel extends BaseTemplateModel {

    @SerializedName("URL")
    UrlModel url;

    public UrlTemplateModel() {
    }

    /**
     * Null when the JSON has no "URL" entry.
     */
    public UrlModel getUrl() {
        return url;
    }
}
