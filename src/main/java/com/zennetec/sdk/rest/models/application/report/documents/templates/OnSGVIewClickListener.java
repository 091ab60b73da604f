package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import app.sgv2.SgvViewBuilder;

import java.util.List;

/**
 * Listens for user click events on SGV items.
 */
public interface OnSGVIewClickListener<I extends SgvViewBuilder> {

    /**
     * User clicked one of the items.
     *
     * @param item Selected item.
     * @param actions Actions associated with the selected item.
     */
    void onItemClicked(I item, List<ActionButtonModel> actions);
}
