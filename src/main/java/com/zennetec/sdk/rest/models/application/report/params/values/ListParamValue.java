/*
 * Holds a report parameter whose value is an ArrayList of selected ParamListItem entries, and
 * answers questions about emptiness, membership and display text. The constructors copy the
 * caller's list into a new ArrayList, so later changes to that list do not reach this value.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListParamValue extends ParamValue<ArrayList<ParamListItem>> {

    /**
     * Package-private no-argument constructor used by ListParamValue$$Parcelable.read, which then
     * sets the fields directly.
     */
    ListParamValue() {
        super();
    }

    public ListParamValue(String paramName, List<ParamListItem> value) {
        super(paramName);
        this.value = new ArrayList<>(value);
    }

    public ListParamValue(ParamFieldModel field) {
        super(field);
    }

    public ListParamValue(ParamFieldModel field, List<ParamListItem> value) {
        super(field);
        this.value = new ArrayList<>(value);
    }

    protected ListParamValue(ListParamValue source) {
        super(source);
        // Copies the list but shares the item objects with the source; a null source list stays null.
        value = (source.value == null) ? null : new ArrayList<>(source.value);
    }

    @Override
    public ParamValue clone() {
        // no copy is made when the first item has no param id
        if ((value != null) && (!value.isEmpty()) && value.get(0) != null && (value.get(0).getParamId() == null)) {
            return null;
        }
        // Other lists, including null or empty ones, get a copy built by the copy constructor.
        return new ListParamValue(this);
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.LIST;
    }

    @Override
    public boolean isEmpty() {
        // A list whose only item has an empty id also counts as empty, so that value is treated
        // the same as no selection.
        return (value == null)
                || value.isEmpty()
                || isParamsContainsOnlyNoneValue();
    }

    private boolean isParamsContainsOnlyNoneValue() {
        return (value != null) && (value.size() == 1) && (value.get(0) != null) && value.get(0).getId().isEmpty();
    }

    /**
     * True when any item has both the same id and the same title as listItem; TextUtils.equals
     * treats two nulls as equal. An empty value never matches.
     */
    public boolean equalsTo(ParamListItem listItem) {
        if (isEmpty()) {
            return false;
        }

        for (ParamListItem item : value) {
            if (TextUtils.equals(item.getId(), listItem.getId())
                    && TextUtils.equals(item.getTitle(), listItem.getTitle())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Titles are joined with ", ", so items titled "North" and "South" give "North, South".
        for (ParamListItem entry : value) {
            if (builder.length() != 0) {
                builder.append(", ");
            }

            builder.append(entry.getTitle());
        }
        return builder.toString();
    }

    /**
     * Removes only the first item whose id equals the given one; later duplicates stay in the
     * list.
     */
    public void removeItem(String id) {
        Iterator<ParamListItem> iterator = value.iterator();
        while (iterator.hasNext()) {
            ParamListItem item = iterator.next();
            if (TextUtils.equals(item.getId(), id)) {
                iterator.remove();
                break;
            }
        }
    }
}
