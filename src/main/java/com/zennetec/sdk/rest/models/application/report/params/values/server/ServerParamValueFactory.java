/*
 * Converts client-side ParamValue objects into the ServerParamValue shape the server expects for a
 * given API version. map is the only public entry: ApiVersion.isOrlandoOrLater picks between a
 * legacy and a current mapping. Both switch on getType and cast the value to the matching
 * subclass. The legacy mapping returns null for MULTI_ENTRY, GROUPED, FILTER and UNSUPPORTED. The
 * current mapping returns null only for UNSUPPORTED; it sends list and search-list choices as
 * sorted id sets and turns multi-entry values into a list of plain values or id-to-value maps.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedSearchListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.LocationParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueType;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper;
import com.zennetec.sdk.rest.models.application.report.params.values.SearchListArrayParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.SearchListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.storage.FileStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ServerParamValueFactory {

    /**
     * Keys each child by its id; if two children share an id, the later one overwrites the
     * earlier. For example, children a=1 and b=2 give {a=1, b=2}.
     */
    private static Map<String, Object> createGroupedMultiEntryValue(GroupedParamValue paramValue) {
        Map<String, Object> values = new HashMap<>();
        for (ParamValue value : paramValue.getValue()) {
            values.put(value.getId(), value.getValue());
        }
        return values;
    }

    /**
     * Collects the selected item ids as a sorted, duplicate-free set; any other value type, or a
     * null value, yields an empty set.
     */
    private static Set<String> getStringItems(ParamValue<?> paramValue) {
        Set<String> itemIds = new TreeSet<>();
        if (paramValue instanceof ListParamValue) {
            if (paramValue.getValue() != null) {

                // Uses each list item's param id; items with ids "b", "a", "b" give {"a", "b"}.
                for (ParamListItem listItem : ((ListParamValue) paramValue).getValue()) {
                    itemIds.add(listItem.getParamId());
                }
            }
        } else if (paramValue instanceof GroupedSearchListParamValue && paramValue.getValue() != null) {
            for (SearchListValue searchListValue : ((GroupedSearchListParamValue) paramValue).getValue()) {
                // Skips null entries and empty id sets, merging the rest into one set.
                if (searchListValue != null && !searchListValue.itemIds.isEmpty())
                    itemIds.addAll(searchListValue.itemIds);
            }
        } else if (paramValue instanceof SearchListArrayParamValue) {
            SearchListArrayParamValue searchListArrayParamValue = (SearchListArrayParamValue) paramValue;
            if (searchListArrayParamValue.getValue() != null) {
                // Returns the value's own id set instead of the TreeSet, so its order and
                // mutability are whatever that set has.
                itemIds = searchListArrayParamValue.getValue().itemIds;
            }
        }
        return itemIds;
    }

    private static ServerParamValue<?> mapNewYorkOrEarlierParamValue(ParamValue<?> paramValue, FileStorage fileStorage) {
        ServerParamValue<?> mappedValue;
        // Each cast relies on getType matching the concrete class; a mismatch throws
        // ClassCastException.
        switch (paramValue.getType()) {
            case LOCATION:
                mappedValue = new LegacyLocationServerParamValue((LocationParamValue) paramValue);
                break;
            case BOOLEAN:
                mappedValue = new LegacyBooleanServerParamValue((BooleanParamValue) paramValue);
                break;
            case DATE:
                mappedValue = new LegacyDateServerParamValue((DateParamValue) paramValue);
                break;
            case FLOAT:
                mappedValue = new LegacyDecimalServerParamValue((DecimalParamValue) paramValue);
                break;
            case IMAGE:
                // Image values are the only ones that need the file storage.
                mappedValue = new LegacyImageServerParamValue((ImageParamValue) paramValue, fileStorage);
                break;
            case INTEGER:
                mappedValue = new LegacyIntegerServerParamValue((IntegerParamValue) paramValue);
                break;
            case LIST:
                mappedValue = new LegacyListServerParamValue((ListParamValue) paramValue);
                break;
            case MULTI_ENTRY:
                // No legacy form exists for these types, so callers receive null and must handle
                // it.
                mappedValue = null;
                break;
            case GROUPED:
                mappedValue = null;
                break;
            case SEARCH_LIST:
                mappedValue = new LegacySearchListServerParamValue((SearchListParamValue) paramValue);
                break;
            case FILTER:
                mappedValue = null;
                break;
            case STRING:
                mappedValue = new LegacyStringServerParamValue((StringParamValue) paramValue);
                break;
            case UNSUPPORTED:
            default:
                mappedValue = null;
                break;
        }
        return mappedValue;
    }

    private static ServerParamValue<?> mapOrlandoOrLaterParamValue(ParamValue<?> paramValue, FileStorage fileStorage) {
        ServerParamValue<?> mappedValue;
        switch (paramValue.getType()) {
            case LOCATION:
                mappedValue = new LocationServerParamValue((LocationParamValue) paramValue);
                break;
            case BOOLEAN:
                mappedValue = new BooleanServerParamValue((BooleanParamValue) paramValue);
                break;
            case DATE:
                mappedValue = new DateServerParamValue((DateParamValue) paramValue);
                break;
            case FLOAT:
                mappedValue = new DecimalServerParamValue((DecimalParamValue) paramValue);
                break;
            case IMAGE:
                mappedValue = new ImageServerParamValue((ImageParamValue) paramValue, fileStorage);
                break;
            case INTEGER:
                mappedValue = new IntegerServerParamValue((IntegerParamValue) paramValue);
                break;
            case LIST:
                // Only the sorted ids of the chosen items are sent, not the item objects.
                mappedValue = new ListServerParamValue(paramValue.getId(), getStringItems(paramValue));
                break;
            case MULTI_ENTRY:
                // Grouped entries are sent as an id-to-value map, all others as their plain value.
                List<Object> outValues = new ArrayList<>();
                List<ParamValue<?>> paramValues = new ArrayList<>();
                // Unwraps each entry first, then converts each one in a second pass.
                List<ParamValueWrapper> testValues = ((MultiEntryParamValue) paramValue).getValue();
                for (ParamValueWrapper w : testValues) {
                    paramValues.add(w.getParamValue());
                }
                for (ParamValue pv : paramValues) {
                    // For example, one grouped entry with children a=1 and one plain entry of 5
                    // give [{a=1}, 5].
                    outValues.add(pv.getType() == ParamValueType.GROUPED ? createGroupedMultiEntryValue((GroupedParamValue) pv) : pv.getValue());
                }
                mappedValue = new MultiEntryServerParamValue(paramValue.getId(), outValues);
                break;
            case GROUPED:
                mappedValue = new GroupedServerParamValue((GroupedParamValue) paramValue);
                break;
            case SEARCH_LIST:
                mappedValue = new SearchListServerParamValue(paramValue.getId(), getStringItems(paramValue));
                break;
            case FILTER:
                mappedValue = new ListFilterServerParamValue((ListParamFilterValue) paramValue);
                break;
            case STRING:
                mappedValue = new StringServerParamValue((StringParamValue) paramValue);
                break;
            case UNSUPPORTED:
            default:
                // Unsupported or unmatched types produce null rather than an exception.
                mappedValue = null;
                break;
        }
        return mappedValue;
    }

    /**
     * Version decides the whole shape of the output; fileStorage is passed through and used only
     * for IMAGE values.
     */
    public static ServerParamValue<?> map(ParamValue<?> paramValue, ApiVersion version, FileStorage fileStorage) {
        return version.isOrlandoOrLater() ? mapOrlandoOrLaterParamValue(paramValue, fileStorage) : mapNewYorkOrEarlierParamValue(paramValue, fileStorage);
    }
}
