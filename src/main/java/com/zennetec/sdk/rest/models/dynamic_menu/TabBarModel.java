/*
 * Holds a tab bar read from JSON: its tab list under "Tabs", the bar color under "TabsColor", and
 * the quick-actions menu color. Equality and hashing cover all three fields. The tab lists are
 * compared with List.equals, so two bars match only when their tabs are equal pairwise in the same
 * order.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class TabBarModel {
    @SerializedName("Tabs")
    List<TabModel> tabs;
    @SerializedName("TabsColor")
    String color;
    @SerializedName("QuickActionsMenuColor")
    String quickActionsMenuColor;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TabBarModel that = (TabBarModel) o;
        return Objects.equals(color, that.color) &&
                Objects.equals(tabs, that.tabs) &&
                Objects.equals(quickActionsMenuColor, that.quickActionsMenuColor);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getQuickActionsMenuColor() {
        return quickActionsMenuColor;
    }

    public List<TabModel> getTabs() {
        // A null list is returned as an empty immutable list so callers can iterate without a null
        // check. The field itself stays null, and the parcel wrapper keeps that distinction.
        return tabs == null ? Collections.emptyList() : tabs;
    }

    /**
     * Stores the given list reference directly, so later changes to that list show through
     * getTabs.
     */
    public void setTabs(List<TabModel> tabs) {
        this.tabs = tabs;
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, tabs, quickActionsMenuColor);
    }
}
