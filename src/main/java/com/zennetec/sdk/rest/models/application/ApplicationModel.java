/*
 * Describes one application from the server response, read by Gson: identity, ordering, dates,
 * icon, and its actions and folders. List getters replace a missing list with an empty one, and
 * getFolderModels also orders folders by ordinal before returning them.
 */
package com.zennetec.sdk.rest.models.application;

import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.general.IconModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationModel {
    @SerializedName("Actions")
    private List<ActionMetadataModel> actionNetworkModels;

    @SerializedName("CreationDate")
    private String creationDate;

    @SerializedName("Description")
    private String description;

    @SerializedName("Folders")
    private List<FolderModel> folderNetworkModels;

    @SerializedName("Icon")
    private IconModel iconModel;

    @SerializedName("Id")
    private String id;

    @SerializedName("IsDefault")
    private boolean isDefault;

    @SerializedName("LastUpdateDate")
    private String lastUpdateDate;

    @SerializedName("Name")
    private String name;

    @SerializedName("Ordinal")
    private int ordinal;

    @SerializedName("Owner")
    private String owner;

    @SerializedName("Type")
    private String type;

    /**
     * Gson keeps this initializer through the class's implicit no-argument constructor, so a
     * missing key means offline is supported and only a JSON false turns it off.
     */
    @SerializedName("IsOfflineSupported")
    private boolean isOfflineSupported = true;

    /**
     * A new empty list comes back on each call when Actions is absent, so additions to it are
     * lost.
     */
    public List<ActionMetadataModel> getActionMetadataModels() {
        return actionNetworkModels == null ? new ArrayList<>() : actionNetworkModels;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDescription() {
        return description;
    }

    public List<FolderModel> getFolderModels() {
        // Sorts the stored list in place on every call, so callers see and share the reordered
        // list; a null list from the response gives a new empty list. Subtracting ordinals can overflow for
        // values far apart, e.g. Integer.MIN_VALUE against 1.
        if (folderNetworkModels == null) {
            return new ArrayList<>();
        }
        // Sorts ascending by ordinal: folders with ordinals 3, 1, 2 come back as 1, 2, 3. The sort
        // is stable, so equal ordinals keep their response order.
        Collections.sort(folderNetworkModels, (f1, f2) -> f1.getOrdinal() - f2.getOrdinal());
        return folderNetworkModels;
    }

    public IconModel getIconModel() {
        return iconModel;
    }

    public String getId() {
        return id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getName() {
        return name;
    }

    /**
     * The application's own Ordinal, which is 0 when the key is absent.
     */
    public int getOrdinal() {
        return ordinal;
    }

    public String getOwner() {
        return owner;
    }

    public String getType() {
        return type;
    }

    public boolean isOfflineSupported() {
        return isOfflineSupported;
    }
}
