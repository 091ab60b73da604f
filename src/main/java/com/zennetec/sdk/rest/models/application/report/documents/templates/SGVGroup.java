/*
 * Holds one group of items parsed from JSON that can be loaded page by page, and tracks in memory
 * whether more of it is being loaded. A caller moves state to LOADING with setLoading, then passes
 * the fetched group to updatePaginationResult. That method appends the fetched items, takes over
 * the group's pagination context and isLast, and settles state at NORMAL or END. isLoadable tells
 * whether another fetch makes sense. Item edits either replace or change the items list, and
 * ItemListConverter lets SGVGroup$$Parcelable carry items of mixed SGVItem types.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

/**
 * Represents a group model of {@link SGVItem}s.
 */
public class SGVGroup<I extends SGVItem> {

    /**
     * Key inside paginationContext for the object whose first entry holds the rows-per-item count
     * that is read and updated below.
     */
    private static final String ROWS_PER_ITEM_STREAM = "RowsPerItemStream";

    @SerializedName("Id")
    String id;

    @SerializedName("PaginationContext")
    JsonElement paginationContext;

    @SerializedName("Title")
    String title;

    /**
     * Defaults to true, so a group whose JSON omits IsLast is treated as having no further pages,
     * and isLoadable returns false.
     */
    @SerializedName("IsLast")
    boolean isLast = true;

    /**
     * The initializer gives an empty list, but JSON with an explicit null can leave it null, which
     * is why addItems, getItems and isEmpty check for null.
     */
    @SerializedName("Items")
    List<I> items = new ArrayList<>();

    // Read and written by name through reflection in SGVGroup$$Parcelable
    private int windowSize;

    /**
     * Transient, so Gson skips it and the Parcelable wrapper does not carry it; it only tracks
     * paging progress in memory.
     */
    transient GroupState state = GroupState.NORMAL;

    public enum GroupState {
        NORMAL, END, LOADING
    }

    public SGVGroup(){
    }

    public void addItems(List<I> items) {
        if(items == null || items.isEmpty()) return;

        if(this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
    }

    /**
     * Builds windowSize placeholders from one clone of the first item, marked as restricted
     * access, and adds that same clone each time. With no items, or with windowSize 0, the list is
     * empty. The first item must be a CellsItem.
     */
    private List<I> getRestrictedItems(){
        List<I> restrictedItems = new ArrayList<>();
        if(items.size() > 0) {
            CellsItem item = (CellsItem) items.get(0).clone();
            item.setRestrictedAccess(true);
            for (int i = 0; i < windowSize; i++) {
                restrictedItems.add((I) item);
            }
        }

        return restrictedItems;
    }

    /**
     * Returns whether the state actually changed; updatePaginationResult reports this value when
     * the pagination context did not move.
     */
    private boolean setState(GroupState newState) {
        if(state != newState) {
            state = newState;
            return true;
        }
        return false;
    }

    /**
     * Checks for general equality.
     *
     * @param o Arbitrary Object to compare to.
     * @return boolean Equality status.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SGVGroup<?> that = (SGVGroup<?>) o;
        return isLast == that.isLast &&
                Objects.equals(id, that.id) &&
                Objects.equals(paginationContext, that.paginationContext) &&
                Objects.equals(title, that.title) &&
                Objects.equals(items, that.items) &&
                state == that.state;
    }

    protected SGVGroupType getGroupType() {
        return SGVGroupType.BASIC;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns a new list without null entries, so callers can change it without touching the
     * group, and it never returns null.
     */
    public List<I> getItems() {
        if (items == null)
            return new ArrayList<>();

        List<I> itemsCopy = new ArrayList<>();
        for(I item: items) {
            if (item != null) {
                itemsCopy.add(item);
            }
        }
        return itemsCopy;
    }

    public JsonElement getPaginationContext() {
        return paginationContext;
    }

    /**
     * Turns the pagination JSON text into plain text through Html.fromHtml. isLoadable and
     * updatePaginationResult compare this string.
     */
    public String getPaginationContextString() {
        return paginationContext == null ? null: Html.fromHtml(paginationContext.toString()).toString();
    }

    /**
     * Requires paginationContext to be a JSON object holding a RowsPerItemStream object with at
     * least one entry, and returns the value under its first key as an int; for example,
     * {"RowsPerItemStream":{"a":5}} gives 5.
     */
    public int getPaginationRowsPerItemStream() {
        JsonObject rowsPerItemStreamObj = paginationContext.getAsJsonObject().getAsJsonObject(ROWS_PER_ITEM_STREAM);
        String key = rowsPerItemStreamObj.keySet().toArray()[0].toString();
        return rowsPerItemStreamObj.get(key).getAsInt();
    }

    public String getTitle() {
        return title;
    }

    public boolean hasDefault() {
        for(I item: items) {
            if (item.isDefault()) return true;
        }
        return false;
    }

    /**
     * Generates a hashcode from the Object's fields.
     *
     * @return int Hashcode value.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, paginationContext, title, isLast, items, state);
    }

    /**
     * Builds a new list and swaps it in, leaving the previous list object unchanged. An index past
     * the size throws IndexOutOfBoundsException.
     */
    public void insertItemsAt(int index, Collection<I> collection) {
        List<I> newItems = new ArrayList<>(items);
        newItems.addAll(index, collection);
        items = newItems;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isLoadable() {
        return !isLast && !TextUtils.isEmpty(getPaginationContextString());
    }

    public boolean isLoading() {
        return state == GroupState.LOADING;
    }

    /**
     * Removes only the first item whose id matches; a null id removes nothing.
     */
    public boolean removeItem(String itemId) {
        boolean itemRemoved = false;
        if(itemId == null) return itemRemoved;

        for(int i = 0; i < items.size(); i++) {
            I item = items.get(i);
            if(item != null && TextUtils.equals(item.getId(), itemId)) {
                items.remove(i);
                itemRemoved = true;
                break;
            }
        }
        return itemRemoved;
    }

    /**
     * Cuts items from startPoint to the end on a new list; for example, startPoint 2 on five items
     * keeps the first two. A startPoint at or past the size does nothing.
     */
    public void removeItemsAfterIndexInclusive(int startPoint) {
        if(startPoint < items.size()) {
            List<I> newItems = new ArrayList<>(items);
            newItems.subList(startPoint, newItems.size()).clear();
            items = newItems;
        }
    }

    /**
     * Replaces the first item with the same id in place, or appends the item when none matches, so
     * any non-null item yields true.
     */
    public boolean replaceOrAddItem(I newItem) {
        boolean success = false;
        if(newItem == null) return success;

        boolean itemNotfound = true;
        for (int i = 0; i < items.size(); i++) {
            I item = items.get(i);
            if (item != null && TextUtils.equals(item.getId(), newItem.getId())) {
                items.remove(i);
                items.add(i, newItem);
                success = true;
                itemNotfound = false;
                break;
            }
        }

        if(itemNotfound) {
            items.add(newItem);
            success = true;
        }

        return success;
    }

    /**
     * Clearing isLast lets isLoadable become true again once a pagination context is present.
     */
    public void resetState() {
        state = GroupState.NORMAL;
        isLast = false;
    }

    public void setGroupIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    /**
     * Moves only from NORMAL to LOADING, so a second request made while loading, or after END,
     * gets false.
     */
    public boolean setLoading() {
        if(state == GroupState.NORMAL) {
            state = GroupState.LOADING;
            return true;
        }
        return false;
    }

    public void setPaginationWindowSize(int windowSize) {
        this.windowSize = windowSize;
    }

    public void setStateNormal() {
        state = GroupState.NORMAL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void updateItems(List<I> items) {
        this.items = items;
    }

    /**
     * Merges a fetched page into this group and returns false once state is END. The new state
     * comes from this group's isLast before that field is overwritten by the source's. When the
     * context string changed, the source items are appended; restricted placeholders are appended
     * instead when the source is not last, has no items and windowSize is positive. For example,
     * LOADING with isLast false and a source holding a new context and three items gives NORMAL,
     * three appended items and true. A null source ends LOADING with true, and otherwise returns
     * false.
     */
    public boolean updatePaginationResult(SGVGroup<I> source) {
        if(state == GroupState.END) return false;

        boolean result = true;
        if(source != null) {
            GroupState newState = isLast ? GroupState.END : GroupState.NORMAL;
            boolean stateChanged = setState(newState);

            if (!TextUtils.equals(this.getPaginationContextString(), source.getPaginationContextString())) {
                if(source.isLast || !source.getItems().isEmpty() || windowSize <= 0) {
                    addItems(source.getItems());
                } else {
                    addItems(getRestrictedItems());
                }
            } else {
                // pagination context unchanged: report whether the state changed
                result = stateChanged;
            }

            paginationContext = source.getPaginationContext();
            isLast = source.isLast;
        } else if(state == GroupState.LOADING){
            result = true;
            state = GroupState.NORMAL;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Has the same preconditions as getPaginationRowsPerItemStream. It overwrites the first
     * entry's value with size inside the existing JSON object, so anything sharing
     * paginationContext sees the change.
     */
    public void updatePaginationRowsPerItemStream(int size) {
        JsonObject rowsPerItemStreamJsonObj = paginationContext.getAsJsonObject().getAsJsonObject(ROWS_PER_ITEM_STREAM);
        String key = rowsPerItemStreamJsonObj.keySet().toArray()[0].toString();
        rowsPerItemStreamJsonObj.addProperty(key, size);
    }

    /**
     * Writes -1 for a null list, otherwise the size, then each item's SGVItemType name followed by
     * the wrapped item. fromParcel reads in that order and uses the type to choose the class
     * loader.
     */
    public static class ItemListConverter implements ParcelConverter<List<SGVItem>> {

        @Override
        public void toParcel(List<SGVItem> input, Parcel parcel) {
            if (input == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(input.size());
                for(SGVItem item: input) {
                    parcel.writeString(item.getItemType().name());
                    parcel.writeParcelable(Parcels.wrap(item), 0);
                }
            }
        }

        @Override
        public List<SGVItem> fromParcel(Parcel parcel) {
            int size = parcel.readInt();
            if (size == -1) return null;
            List<SGVItem> items = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                SGVItemType itemType = SGVItemType.valueOf(parcel.readString());
                SGVItem item = Parcels.unwrap(parcel.readParcelable(itemType.getClassOf().getClassLoader()));
                items.add(item);
            }
            return items;
        }
    }

    // Copies this group, cloning each non-null item
    @Override
    public SGVGroup<I> clone() {
        return new SGVGroup<>(this);
    }

    /**
     * windowSize is not copied, so the copy starts at 0, and paginationContext is shared rather
     * than copied.
     */
    protected SGVGroup(SGVGroup<I> source) {
        this.id = source.id;
        this.title = source.title;
        this.paginationContext = source.paginationContext;
        this.isLast = source.isLast;
        this.state = source.state;
        if(source.items != null) {
            this.items = new ArrayList<>();
            for(I item: source.getItems()) {
                if (item != null) {
                    this.items.add((I) item.clone());
                }
            }
        }
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up in the group.
     */
    public SGVGroup(String id, String title, JsonElement paginationContext, boolean isLast,
                    GroupState state, List<I> items) {
        this.id = id;
        this.title = title;
        this.paginationContext = paginationContext;
        this.isLast = isLast;
        this.items = items;
        this.state = state;
    }

}
