/*
 * Holds a template built from groups of items plus a list of item views, and offers lookups and
 * in-place edits over them. Most lookups go through getGroups, which yields an empty list when
 * groups is null. They also use getItems, which flattens every group's items in group order.
 * Refreshed or paged data is applied through updateItem, replaceOrAddItem and mergeItems, which
 * change the existing group lists. The nested converters define how groups and item views are
 * written to and read from a Parcel, and SGVTemplateModel$$Parcelable uses them for those two
 * fields.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;
import android.text.TextUtils;

import app.support.LogDispatcher;

import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

import org.parceler.converter.ArrayListParcelConverter;

public class SGVTemplateModel<G extends SGVGroup<I>, I extends SGVItem> extends BaseTemplateModel {
    @SerializedName("Groups")
    public List<G> groups;

    @SerializedName("ItemViews")
    public List<ItemView> itemViews;

    public SGVTemplateModel() {
    }

    protected SGVTemplateModel(BaseTemplateModel model) {
        super(model);
    }

    /**
     * Equal only for the same runtime class, equal base fields, and equal itemViews and groups
     * lists; hashCode combines the same values.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;
        SGVTemplateModel<?, ?> that = (SGVTemplateModel<?, ?>) obj;
        return Objects.equals(itemViews, that.itemViews) && Objects.equals(groups, that.groups);
    }

    /**
     * A null groupId searches every group, while an unknown or empty one yields no items. The
     * first item whose id matches builds the form screen from this template's title and embedded
     * document metadata; otherwise the result is null.
     */
    public FormScreenTemplateModel findFormScreenTemplateModel(String groupId, String itemId) {
        List<I> items = getItems(groupId);
        for (I item : items) {
            if (TextUtils.equals(item.getId(), itemId)) {
                return item.getEmbeddedFormScreen(title, embeddedTemplateDocumentMetadata);
            }
        }
        return null;
    }

    /**
     * Null or empty ids never match; null groups are skipped and the first match wins.
     */
    public G findGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) return null;
        for (G group : getGroups()) {
            if (group != null && TextUtils.equals(group.getId(), groupId)) {
                return group;
            }
        }

        return null;
    }

    public I findItem(String itemId) {
        if (TextUtils.isEmpty(itemId)) return null;
        for (I item : getItems()) {
            if (item != null && TextUtils.equals(item.getId(), itemId)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Never returns null, but the empty list returned for null groups is a new one, so adding to
     * it does not change the model.
     */
    public List<G> getGroups() {
        return groups == null ? new ArrayList<>() : groups;
    }

    /**
     * Unlike getGroups, this may return null.
     */
    public List<ItemView> getItemViews() {
        return itemViews;
    }

    /**
     * Builds a new list on each call, so changes to it do not reach the groups.
     */
    public List<I> getItems() {
        List<I> items = new ArrayList<>();
        for (G group : getGroups()) {
            items.addAll(group.getItems());
        }
        return items;
    }

    public List<I> getItems(String groupId) {
        if (groupId == null) return getItems();
        List<I> items = new ArrayList<>();
        G group = findGroup(groupId);
        if (group != null) {
            items.addAll(group.getItems());
        }

        return items;
    }

    /**
     * Counts without building the flattened list; for example, groups of 2 and 3 items give 5.
     */
    public int getItemsSize() {
        int sum = 0;
        for (G group : getGroups()) {
            sum += group.getItems().size();
        }
        return sum;
    }

    public boolean hasDefault() {
        for (G group : getGroups()) {
            if (group.hasDefault()) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), itemViews, groups);
    }

    @Override
    public boolean isEmpty() {
        // Groups that exist but hold no items still count as empty, for example two groups with 0
        // items each.
        return groups == null || groups.isEmpty() || getItemsSize() == 0;
    }

    /**
     * For each incoming group, its items are appended to the existing group with the same id.
     * Otherwise, if the incoming id is empty and there is exactly one group, its items go into
     * that group. Otherwise the incoming group is added as a new group. Because findGroup rejects
     * empty ids, an empty-id group never matches by id.
     */
    public void mergeItems(List<G> groups) {
        if (this.groups == null) this.groups = new ArrayList<>();
        groups.forEach(group -> {
            G found = findGroup(group.id);
            if (found != null) {
                found.addItems(group.items);
            } else if (group.id.isEmpty() && this.groups.size() == 1) {
                this.groups.get(0).addItems(group.items);
            } else {
                this.groups.add(group);
            }
        });
    }

    /**
     * Replace the refreshed item in the given group or add it when there is no item with the same id
     */
    public boolean replaceOrAddItem(G group, I refreshedItem) {
        // A ClassCastException raised while the group stores the item is logged and reported as no
        // change.
        try {
            return group.replaceOrAddItem(refreshedItem);
        } catch (ClassCastException exception) {
            LogDispatcher.logError(exception, "Failed to update refreshed item. Wrong type.");
            return false;
        }
    }

    public void sort() {
        for (G group : getGroups()) {
            if (group.items != null) {
                // Sorts each group's items in place by ascending ordinal, so ordinals 3, 1, 2
                // become 1, 2, 3; groups with null items are skipped.
                Collections.sort(group.items, (o1, o2) -> o1.getOrdinal() - o2.getOrdinal());
            }
        }
    }

    /**
     * Remove the item from its group when the refreshedItem is marked as removed, otherwise replace the item
     * with the refreshedItem content if the ids are matching or add the item in the group.
     * When the item to refresh is null or invalid, do nothing.
     *
     * @return True, if this template model was changed
     */
    public boolean updateItem(RefreshedItem refreshedItem) {
        if (refreshedItem == null || TextUtils.isEmpty(refreshedItem.getGroupId())) return false;
        for (G group : getGroups()) {
            if (TextUtils.equals(group.getId(), refreshedItem.getGroupId())) {
                return refreshedItem.isRemoved()
                        ? group.removeItem(refreshedItem.getItemId())
                        : replaceOrAddItem(group, (I) refreshedItem.getItem());
            }
        }
        return false;
    }

    /**
     * Writes a count, -1 for a null list, and then for each group its SGVGroupType name followed
     * by the group wrapped with Parcels.
     */
    public static class GroupListConverter<G extends SGVGroup> implements ParcelConverter<List<G>> {
        @Override
        public List<G> fromParcel(Parcel in) {
            int count = in.readInt();
            if (count == -1) {
                return null;
            } else {
                List<G> item = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    // The type name is read first, as part of the argument expression, which
                    // matches the write order; its class supplies the class loader for the
                    // parcelable.
                    SGVGroup converted = Parcels.unwrap(in.readParcelable(SGVGroupType.valueOf(in.readString()).getClassOf().getClassLoader()));
                    item.add((G) converted);
                }
                return item;
            }
        }

        @Override
        public void toParcel(List<G> input, Parcel parcel) {
            if (input == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(input.size());
                for (SGVGroup item : input) {
                    parcel.writeString(item.getGroupType().name());
                    parcel.writeParcelable(Parcels.wrap(item), 0);
                }
            }
        }
    }

    /**
     * Each item view is wrapped with Parcels and read back with ItemView's class loader.
     */
    public static class ItemViewListConverter extends ArrayListParcelConverter<ItemView> {
        @Override
        public ItemView itemFromParcel(Parcel in) {
            return Parcels.unwrap(in.readParcelable(ItemView.class.getClassLoader()));
        }

        @Override
        public void itemToParcel(ItemView input, Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }
    }

}
