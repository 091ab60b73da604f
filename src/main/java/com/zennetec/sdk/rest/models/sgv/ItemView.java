/*
 * Gson model of one item view, holding an id, a root SGVModel and raw JSON UI rules.
 */
package com.zennetec.sdk.rest.models.sgv;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class ItemView {
    @SerializedName("Id")
    String id;

    @SerializedName("RootView")
    SGVModel rootView;

    @SerializedName("UIRules")
    List<JsonElement> uiRules;

    /**
     * An item counts as empty when either the id or the root view is missing; uiRules play no
     * part.
     */
    public boolean isEmpty() {
        return this.id == null || this.rootView == null;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemView itemView = (ItemView) o;
        // uiRules are left out of equality and likewise out of hashCode, so two items that differ
        // only in rules are equal.
        return Objects.equals(id, itemView.id) &&
                Objects.equals(rootView, itemView.rootView);
    }

    @Override
    public int hashCode() {

        return Objects.hash(id, rootView);
    }

    public SGVModel getRootView(){
        return rootView;
    }
}
