package com.zennetec.sdk.rest.models.sgv.cells;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.support.Timestamped;

/**
 * Checklist cell with a list of items, a timestamp and a live flag for whether it is fulfilled.
 */
public
class ChecklistCell extends Cell implements Timestamped, ConditionCell {

    @SerializedName("ValueFieldId")
    String valueFieldId;

    @SerializedName("ListItemIdFieldId")
    String listItemIdFieldId;

    @SerializedName("ChecklistItems")
    List<Item> items;

    /**
     * Has no JSON key; it is set through setTimestamp and is still carried when the cell is
     * parceled.
     */
    long modified;

    /**
     * Transient and starts at false; it is not parceled, so a cell read back from a parcel gets a
     * new holder set to false.
     */
    private transient MutableLiveData<Boolean> isFulfilledLiveData = new MutableLiveData<>(false);

    public static class Item {

        /**
         * Defaults to true when the JSON omits the key.
         */
        @SerializedName("AllowChangeState")
        boolean isAllowChangeState = true;

        @SerializedName("Checked")
        boolean checked;

        @SerializedName("Id")
        String id;

        @SerializedName("Title")
        String title;

        /**
         * Get Id of checklist ui item
         *
         * @return the id
         */
        public String getId() {
            return id;
        }

        /**
         * Get User interface title that should be shown with checklist item
         *
         * @return the title
         */
        public String getTitle() {
            return title;
        }

        /**
         * Get user interface bind attribute. Consider is current {@link Item} should be handled as a checked.
         *
         * @return the checked
         */
        public boolean isChecked() {
            return checked;
        }

        /**
         * Set checked state
         *
         * @param checked field to be set
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isAllowChangeState() {
            return isAllowChangeState;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, title, checked, isAllowChangeState);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Uses instanceof, unlike Cell, so an instance of a subclass of Item can equal an
            // Item.
            if (!(obj instanceof Item)) return false;
            Item item = (Item) obj;
            return checked == item.checked
                    && isAllowChangeState == item.isAllowChangeState
                    && Objects.equals(id, item.id)
                    && Objects.equals(title, item.title);
        }
    }

    @Override
    public LiveData<Boolean> getIsFulfilledLiveData() {
        return isFulfilledLiveData;
    }

    @Override
    public void setFulfilled(boolean fulfilled) {
        // setValue must be called on the main thread, as LiveData requires.
        this.isFulfilledLiveData.setValue(fulfilled);
    }

    /**
     * Get value field id
     *
     * @return the value field id
     */
    public String getValueFieldId() {
        return valueFieldId;
    }


    /**
     * Get list item id field id
     *
     * @return the list item id field id
     */
    public String getListItemIdFieldId() {
        return listItemIdFieldId;
    }


    /**
     * Returns user interface checklist items
     *
     * @return the list of {@link Item}, empty if none
     */
    public List<Item> getItems() {
        // A null list gives a new empty list that is not stored, so adding to it does not change
        // the cell.
        return (items == null) ? new ArrayList<>() : items;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), valueFieldId, listItemIdFieldId, items);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;
        ChecklistCell that = (ChecklistCell) obj;
        return Objects.equals(valueFieldId, that.valueFieldId)
                && Objects.equals(listItemIdFieldId, that.listItemIdFieldId)
                && Objects.equals(items, that.items);
    }

    @Override
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    @Override
    public long getTimestamp() {
        return modified;
    }

    @Override
    public void setTimestamp(long timestamp) {
        modified = timestamp;
    }

    /**
     * Always CHECKLIST, whatever the stored type string holds.
     */
    @Override
    public CellType getType() {
        return CellType.CHECKLIST;
    }
}
