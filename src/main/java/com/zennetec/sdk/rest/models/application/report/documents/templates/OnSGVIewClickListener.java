package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import model.DataStore;

import java.util.List;

/**
 * Listens for user click events on SGV items.
 */
public interface OnSGVIewClickListener<I extends DataStore> {

    /**
     * User clicked one of the items.
     *
     * @param item Selected item.
     * @param actions Actions associated with the selected item.
     */
    void onItemClicked(I item, List<ActionButtonModel> actions);
}
