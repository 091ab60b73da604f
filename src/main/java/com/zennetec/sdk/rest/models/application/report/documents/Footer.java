/*
 * A Gson model for a footer's action buttons and for the dependencies that link a button id to
 * cell ids, with a helper that picks which buttons to show for a user.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.general.UserModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Footer {

    @SerializedName("Buttons")
    List<ActionButtonModel> buttons;

    @SerializedName("Dependencies")
    List<Dependency> dependencies;

    public List<ActionButtonModel> getButtons() {
        return buttons;
    }

    public List<Dependency> getDependencies() {
        return dependencies;
    }

    /**
     * Always returns a new list, which is empty when buttons is null. Hidden buttons are dropped,
     * and for a user whose isUserExt is true, ATTACHMENT buttons are dropped too. With A shown, B
     * hidden and C an attachment, that user gets [A], and a null user gets [A, C].
     */
    public List<ActionButtonModel> getVisibleButtons(UserModel currentUser) {
        List<ActionButtonModel> buttonModelList = new ArrayList<>();

        if (buttons != null) {
            for (ActionButtonModel button : buttons) {
                if (!button.isHidden()) {
                    if (currentUser != null && currentUser.isUserExt() && button.getActionModel().getType() == ActionType.ATTACHMENT) {
                        continue;
                    }
                    buttonModelList.add(button);
                }
            }
        }

        return buttonModelList;
    }

    /**
     * A plain holder filled by Gson or by the parcel wrapper; its fields have no setters.
     */
    public static class Dependency {

        @SerializedName("ButtonId")
        String buttonId;

        @SerializedName("CellIds")
        List<String> cellIds;

        public String getButtonId() {
            return buttonId;
        }

        public List<String> getCellIds() {
            return cellIds;
        }
    }

    /**
     * Dependency defines no equals, so the dependencies lists compare their elements by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Footer footer = (Footer) o;
        return Objects.equals(buttons, footer.buttons) &&
                Objects.equals(dependencies, footer.dependencies);
    }

    @Override
    public int hashCode() {
        return Objects.hash(buttons, dependencies);
    }
}
