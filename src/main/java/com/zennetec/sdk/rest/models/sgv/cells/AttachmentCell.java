/*
 * Cell model that Gson fills with a list of attachments plus edit and remove models, and that
 * carries a LiveData flag for whether its condition is fulfilled.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.general.Edit;
import com.zennetec.sdk.rest.models.general.Remove;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class AttachmentCell extends Cell implements ConditionCell {

    /**
     * Stays null when the JSON has no Attachments, and isEmpty depends on that null.
     */
    @SerializedName(value = "Attachments")
    public List<Attachment> attachments = null;

    @SerializedName(value = "Remove")
    Remove remove;

    @SerializedName(value = "Edit")
    Edit edit;

    /**
     * Gson skips transient fields, and the parcel helper does not write this one, so a parsed or
     * restored cell always starts with false.
     */
    private transient MutableLiveData<Boolean> isFulfilledLiveData = new MutableLiveData<>(false);

    public AttachmentCell(){

    }
    @Override
    public void setFulfilled(boolean isFulfilled) {
        // setValue is the LiveData setter meant for the main thread; observers of
        // getIsFulfilledLiveData see each change.
        this.isFulfilledLiveData.setValue(isFulfilled);
    }

    @Override
    public LiveData<Boolean> getIsFulfilledLiveData() {
        return this.isFulfilledLiveData;
    }

    @Override
    public boolean isEmpty() {
        // A missing list makes the cell empty, but an empty list does not.
        return attachments == null;
    }

    @Override
    public CellType getType() {
        return CellType.ATTACHMENT;
    }

    public Remove getRemove() {
        return remove;
    }

    public Edit getEdit(){
        return edit;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        AttachmentCell that = (AttachmentCell) o;
        // The fulfilled flag plays no part in equality or hashing.
        return Objects.equals(attachments, that.attachments) && Objects.equals(remove, that.remove) && Objects.equals(edit, that.edit);
    }

    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), attachments, remove, edit);
    }

}
