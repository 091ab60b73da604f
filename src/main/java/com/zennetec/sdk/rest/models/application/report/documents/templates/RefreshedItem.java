/*
 * Holds one changed item as received in JSON: its ids, the item body and whether it was removed.
 * The fields are package-private so RefreshedItem$$Parcelable can read and write them directly,
 * and the no-argument constructor is the one that reader uses.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.annotations.SerializedName;

public class RefreshedItem {

    @SerializedName("ItemId")
    String itemId;

    @SerializedName("GroupId")
    String groupId;

    @SerializedName("DocumentId")
    String documentId;

    @SerializedName("Item")
    CellsItem item;

    @SerializedName("IsRemoved")
    boolean isRemoved;

    public RefreshedItem(){}

    public RefreshedItem(String itemId, String groupId, String documentId, CellsItem item, boolean isRemoved) {
        this.itemId = itemId;
        this.groupId = groupId;
        this.documentId = documentId;
        this.item = item;
        this.isRemoved = isRemoved;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * The stored CellsItem is cast to SGVItem on each call.
     */
    public SGVItem getItem() {
        return (SGVItem) item;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

}
