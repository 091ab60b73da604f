/*
 * A tab with no fields of its own. Equality compares the analytics id, icon, icon name, title and
 * type through the getters, and toString shows the title and analytics id.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import java.util.Objects;

public class StaticTabModel extends TabModel {
    @Override
    public boolean equals(Object o) {
        // The instanceof test accepts subclasses too, unlike the getClass checks in the other tab
        // models, and there is no same-reference shortcut.
        if (o == null || !(o instanceof StaticTabModel)) return false;
        StaticTabModel otherTabModel = (StaticTabModel) o;
        return Objects.equals(otherTabModel.getAnalyticsSysId(), getAnalyticsSysId()) &&
                Objects.equals(otherTabModel.getIcon(), getIcon()) &&
                Objects.equals(otherTabModel.getIconName(), getIconName()) &&
                Objects.equals(otherTabModel.getTitle(), getTitle()) &&
                Objects.equals(otherTabModel.getType(), getType());
    }

    @Override
    public int hashCode() {
        // The hash covers type, title, icon and analytics id but not the icon name, so tabs
        // differing only in icon name are unequal yet may share a hash.
        return Objects.hash(type, title, icon, getAnalyticsSysId());
    }

    @Override
    public String toString() {
        return String.format(
                "StaticTabModel{title: %s, analyticsSysId: %s}", getTitle(), getAnalyticsSysId());
    }
}
