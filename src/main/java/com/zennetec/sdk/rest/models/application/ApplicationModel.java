package com.zennetec.sdk.rest.models.application;

import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.general.IconModel;

import d6.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationModel {
    @c_2("Actions")
    private List<ActionMetadataModel> actionNetworkModels;

    @c_2("CreationDate")
    private String creationDate;

    @c_2("Description")
    private String description;

    @c_2("Folders")
    private List<FolderModel> folderNetworkModels;

    @c_2("Icon")
    private IconModel iconModel;

    @c_2("Id")
    private String id;

    @c_2("IsDefault")
    private boolean isDefault;

    @c_2("LastUpdateDate")
    private String lastUpdateDate;

    @c_2("Name")
    private String name;

    @c_2("Ordinal")
    private int ordinal;

    @c_2("Owner")
    private String owner;

    @c_2("Type")
    private String type;

    /**
     * Defaults to true, so a response without "IsOfflineSupported" counts as supported.
     */
    @c_2("IsOfflineSupported")
    private boolean isOfflineSupported = true;

    public List<ActionMetadataModel> getActionMetadataModels() {
        // Null "Actions" gives a new empty list per call; changes to it are lost.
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
        // list; a null list from the response throws here. Subtracting ordinals can overflow for
        // values far apart, e.g. Integer.MIN_VALUE against 1.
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
