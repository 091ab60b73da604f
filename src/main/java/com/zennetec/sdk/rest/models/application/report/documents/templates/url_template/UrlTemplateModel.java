package com.zennetec.sdk.rest.models.application.report.documents.templates.url_template;

import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;

/**
 * Template of type URL, a screen showing a web page; it carries only the base template fields.
 */
public class UrlTemplateModel extends BaseTemplateModel {

    public UrlTemplateModel() {
    }
}
