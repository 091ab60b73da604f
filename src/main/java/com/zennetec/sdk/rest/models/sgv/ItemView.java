package com.zennetec.sdk.rest.models.sgv;

import com.google.gson.l_2;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import d6.c_2;

import java.util.List;
import java.util.Objects;

public class ItemView {
    @c_2("Id")
    String id;

    @c_2("RootView")
    SGVModel rootView;

    @c_2("UIRules")
    List<l_2> uiRules;

    /**
     * A view is unusable without both an id and a root view; uiRules alone never make it
     * non-empty.
     */
    public boolean isEmpty() {
        return this.id == null || this.rootView == null;
    }

    public String getId() {
        return id;
    }

    /**
     * Equality and hash use only id and rootView, so two views differing only in uiRules compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemView itemView = (ItemView) o;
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
