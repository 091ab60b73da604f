/*
 * Holds one report parameter field as described by the server's JSON; Gson reads it through the
 * SerializedName keys, and ParamFieldModel$$Parcelable moves it between components. Most members
 * are plain getters. The rest derive answers from the fields: the effective entry limit, whether a
 * list allows several selections, whether the field depends on another, and the default value. The
 * no-arg constructor pulls in a Gson instance through the ServiceNow app component, and
 * getDefaultValue needs it to turn the input's default JSON into a ParamValue. ParamType maps the
 * type string to the ServerParamValue class used for values, picking a legacy class when the API
 * version is legacy.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueConverter;
import com.zennetec.sdk.rest.models.application.report.params.values.server.BooleanServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.DateServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.DecimalServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.GroupedServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ImageServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.IntegerServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.LegacyBooleanServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.LegacyDateServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.LegacyDecimalServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.LegacyImageServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.LegacyIntegerServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.LegacyListServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.LegacyLocationServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.LegacyStringServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ListFilterServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ListServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.LocationServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.MultiEntryServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.RelativeUrlServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.StringServerParamValue;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import logging.Logger;

public class ParamFieldModel {

    // Keys must match with the keys of JSON received from the server
    public static final String TYPE_KEY = "Type";

    @SerializedName("Id") String id;
    @SerializedName("Name") String name;
    @SerializedName(TYPE_KEY) String type;
    @SerializedName("Visualization") Visualization visualization;
    @SerializedName("Ordinal") int ordinal;
    @SerializedName("Input") Input input;
    @SerializedName("IsMandatory") boolean isMandatory;
    /**
     * Starts true, so a model built through the no-arg constructor stays visible when the JSON has
     * no IsVisible key.
     */
    @SerializedName("IsVisible") boolean isVisible = true;
    @SerializedName("ValidationRules") List<ValidationRule> validationRules;
    @SerializedName("ListId") String listId;
    @SerializedName("Dependencies") List<FieldDependency> dependencies;
    @SerializedName("Message") String message;
    /**
     * The list is paired with listId; setList builds a ParamList whose id is copied from listId.
     */
    @SerializedName("List") ParamList paramList;
    @SerializedName("SearchParameterName") String searchParamName;
    @SerializedName("IsMultiEntry") boolean isMultiEntry;
    @SerializedName("MaxEntries") int maxEntries;
    @SerializedName("EncryptionTable") String encryptionTable;
    @SerializedName("EncryptionField") String encryptionField;
    /**
     * Kept as raw JSON; it is neither parsed nor checked here.
     */
    @SerializedName("EncryptionContext") JsonElement encryptionContext;

    /**
     * Child fields with the same structure; clone copies them one by one, and the parcel wrapper
     * writes them recursively.
     */
    @SerializedName("GroupedFields")
    List<ParamFieldModel> groupedFields;

    /**
     * Skipped by Gson because it is transient, and not written by the parcel wrapper. It is filled
     * only by injection, and getDefaultValue relies on it.
     */
    transient Gson gson;

    /**
     * Runs members injection through the ServiceNow singleton, which sets gson. That singleton has
     * to be set up before any instance is made this way, including by Gson or by unparcelling.
     */
    public ParamFieldModel() {
        // Injects the Gson instance
        ServiceNow.getInstance().getAppComponent().injectParamField(this);
    }

    /**
     * Sets only id and skips injection, so gson stays null for instances made here.
     */
    public ParamFieldModel(String id) {
        this.id = id;
    }

    /**
     * Calls the no-arg constructor first so injection runs before the three fields are set.
     */
    public ParamFieldModel(String id, String type, String name) {
        this();
        this.id = id;
        this.type = type;
        this.name = name;
    }

    /**
     * Wraps the input's default in an object of the form {"Id": id, "Value": default} and passes
     * it, with gson and this field, to ParamValueConverter. Returns null when the default is
     * missing or is a JSON null. input must be non-null, since it is dereferenced before any
     * check.
     */
    public ParamValue getDefaultValue() {
        if (input.getDefaultValue() != null && !input.getDefaultValue().isJsonNull()) {
            JsonObject data = new JsonObject();
            data.addProperty("Id", id);
            data.add("Value", input.getDefaultValue());
            return ParamValueConverter.fromJsonElement(gson, data, this);
        }
        return null;
    }

    public List<FieldDependency> getDependencies() {
        return dependencies;
    }

    public JsonElement getEncryptionContext() {
        return encryptionContext;
    }

    public String getEncryptionField() {
        return encryptionField;
    }

    public String getEncryptionTable() {
        return encryptionTable;
    }

    public List<ParamFieldModel> getGroupedFields() {
        return groupedFields;
    }

    public String getId() {
        return id;
    }

    public Input getInput() {
        return input;
    }

    public String getListId() {
        return listId;
    }

    /**
     * A limit of zero or below counts as no limit: maxEntries 0 or -1 gives Integer.MAX_VALUE,
     * while 5 gives 5.
     */
    public int getMaxEntries() {
        return maxEntries <= 0 ? Integer.MAX_VALUE : maxEntries;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public ParamList getParamList() {
        return paramList;
    }

    /**
     * Parses on each call; an unknown or null type yields UNSUPPORTED.
     */
    public ParamType getParamType() {
        return ParamType.parse(type);
    }

    public String getSearchParamName() {
        return searchParamName;
    }

    public String getType() {
        return type;
    }

    public List<ValidationRule> getValidationRules() {
        return validationRules;
    }

    public Visualization getVisualization() {
        return visualization;
    }

    /**
     * Only checks for presence, so a ParamList with no items makes this true while hasNoList is
     * also true.
     */
    public boolean hasList() {
        return paramList != null;
    }

    public boolean hasNoList() {
        return paramList == null || paramList.isEmpty();
    }

    /**
     * Matches fieldId against each dependency's id; a null or empty fieldId, or no dependency
     * list, gives false.
     */
    public boolean isDependentTo(String fieldId) {
        if (!TextUtils.isEmpty(fieldId) && dependencies != null) {
            for (FieldDependency dependency : dependencies) {
                if (TextUtils.equals(dependency.id, fieldId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first rule of type maxcount counts, because the loop stops there. A value of 1
     * turns multi-select off, so "1" gives false and "3" gives true. A value that does not parse,
     * such as null or text, is logged and leaves multi-select on. Having no rules, or no maxcount
     * rule, also leaves it on.
     */
    public boolean isListMultiselect() {
        // Default behaviour is: multi-select is enabled.
        boolean multiSelect = true;

        if (validationRules != null) {
            for (ValidationRule validationRule : validationRules) {
                if (TextUtils.equals(validationRule.getType(), "maxcount")) {
                    try {
                        multiSelect = Integer.parseInt(validationRule.getValue()) != 1;
                    } catch (NumberFormatException e) {
                        // keep multi-select enabled if the value cannot be parsed
                        Logger.e(e);
                        multiSelect = true;
                    }
                    break;
                }
            }
        }

        return multiSelect;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public boolean isMultiEntry() {
        return isMultiEntry;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * A null or empty list clears paramList to null rather than holding an empty ParamList, which
     * keeps hasList false. Otherwise a new ParamList replaces any old one and takes its id from
     * listId.
     */
    public void setList(List<ParamListItem> paramListItems) {
        // Do not hold an empty object if there is no list to store
        if (paramListItems == null || paramListItems.isEmpty()) {
            this.paramList = null;
        } else {
            this.paramList = new ParamList();
            this.paramList.setId(listId);
            this.paramList.setItems(paramListItems);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMultiEntry(boolean multiEntry) {
        isMultiEntry = multiEntry;
    }

    /**
     * Builds the copy through the no-arg constructor, so it gets its own injected gson. Only
     * paramList and groupedFields are copied in depth, groupedFields by cloning each child.
     * visualization, input, validationRules, dependencies and encryptionContext are shared with
     * the original, so changing them in place affects both. A null groupedFields stays null.
     */
    @Override
    public ParamFieldModel clone() {
        ParamFieldModel clone = new ParamFieldModel();

        clone.id = id;
        clone.name = name;
        clone.type = type;
        clone.visualization = visualization;
        clone.ordinal = ordinal;
        clone.input = input;
        clone.isMandatory = isMandatory;
        clone.isVisible = isVisible;
        clone.validationRules = validationRules;
        clone.listId = listId;
        clone.dependencies = dependencies;
        clone.paramList = paramList != null ? paramList.clone() : null;
        clone.message = message;
        clone.searchParamName = searchParamName;
        clone.isMultiEntry = isMultiEntry;
        clone.maxEntries = maxEntries;
        clone.encryptionTable = encryptionTable;
        clone.encryptionField = encryptionField;
        clone.encryptionContext = encryptionContext;

        if (groupedFields != null) {
            List<ParamFieldModel> paramFieldModels = new ArrayList<>();
            for (ParamFieldModel field : groupedFields) {
                paramFieldModels.add(field.clone());
            }
            clone.groupedFields = paramFieldModels;
        }

        return clone;
    }

    /**
     * Compares every serialized field and leaves out gson; hashCode hashes the same set, so equal
     * models have equal hashes. groupedFields are compared element by element, which recurses into
     * this method.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParamFieldModel that = (ParamFieldModel) o;
        return ordinal == that.ordinal &&
                isMandatory == that.isMandatory &&
                isVisible == that.isVisible &&
                isMultiEntry == that.isMultiEntry &&
                maxEntries == that.maxEntries &&
                Objects.equals(id, that.id) &&
                Objects.equals(name, that.name) &&
                Objects.equals(type, that.type) &&
                Objects.equals(visualization, that.visualization) &&
                Objects.equals(input, that.input) &&
                Objects.equals(validationRules, that.validationRules) &&
                Objects.equals(listId, that.listId) &&
                Objects.equals(dependencies, that.dependencies) &&
                Objects.equals(message, that.message) &&
                Objects.equals(paramList, that.paramList) &&
                Objects.equals(searchParamName, that.searchParamName) &&
                Objects.equals(groupedFields, that.groupedFields) &&
                Objects.equals(encryptionTable, that.encryptionTable) &&
                Objects.equals(encryptionField, that.encryptionField) &&
                Objects.equals(encryptionContext, that.encryptionContext);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, type, visualization, ordinal, input, isMandatory, isVisible,
                isMultiEntry, maxEntries, validationRules, listId, dependencies, message, paramList,
                searchParamName, groupedFields, encryptionTable, encryptionField, encryptionContext);
    }

    /**
     * Each constant pairs the type string used on the wire with the value class for current and
     * for legacy API versions. Several types, such as RELATIVE_URL, GROUPED, MULTI_ENTRY and
     * FilterCriteriaType, use the same class for both.
     */
    public enum ParamType {
        UNSUPPORTED("", ServerParamValue.class, ServerParamValue.class),
        TEXT("Text", StringServerParamValue.class, LegacyStringServerParamValue.class),
        DECIMAL("Decimal", DecimalServerParamValue.class, LegacyDecimalServerParamValue.class),
        NUMERIC("Numeric", IntegerServerParamValue.class, LegacyIntegerServerParamValue.class),
        LIST("List", ListServerParamValue.class, LegacyListServerParamValue.class),
        SEARCH_LIST("SearchList", StringServerParamValue.class, LegacyStringServerParamValue.class),
        BOOLEAN("Boolean", BooleanServerParamValue.class, LegacyBooleanServerParamValue.class),
        DATE("Date", DateServerParamValue.class, LegacyDateServerParamValue.class),
        IMAGE("Image", ImageServerParamValue.class, LegacyImageServerParamValue.class),
        LOCATION("Location", LocationServerParamValue.class, LegacyLocationServerParamValue.class),
        RELATIVE_URL("InstanceRelativeURL", RelativeUrlServerParamValue.class, RelativeUrlServerParamValue.class),
        GROUPED("Grouped", GroupedServerParamValue.class, GroupedServerParamValue.class),
        MULTI_ENTRY("MultiEntry", MultiEntryServerParamValue.class, MultiEntryServerParamValue.class),
        FilterCriteriaType("Filter", ListFilterServerParamValue.class, ListFilterServerParamValue.class);

        private String value;
        private Class<? extends ServerParamValue> classOf;
        private Class<? extends ServerParamValue> legacyClassOf;

        ParamType(String value, Class<? extends ServerParamValue> classOf, Class<? extends ServerParamValue> legacyClassOf) {
            this.value = value;
            this.classOf = classOf;
            this.legacyClassOf = legacyClassOf;
        }

        /**
         * Accepts either the wire string or the constant name, checked in declaration order:
         * "SearchList" and "SEARCH_LIST" both give SEARCH_LIST, and "Filter" gives
         * FilterCriteriaType. Anything else, including null, falls back to UNSUPPORTED; an empty
         * string matches UNSUPPORTED's value directly.
         */
        public static ParamType parse(String paramTypeString) {
            for (ParamType type : ParamType.values()) {
                if (type.value.equals(paramTypeString) || type.name().equals(paramTypeString)) {
                    return type;
                }
            }

            return UNSUPPORTED;
        }

        /**
         * Asks the ServiceNow singleton for the API version on each call, so the answer follows
         * the current version rather than one fixed at parse time.
         */
        public Class<? extends ServerParamValue> getClassOf() {
            if (ServiceNow.getInstance().getApiVersion().isLegacy()) {
                return legacyClassOf;
            } else {
                return classOf;
            }
        }

        public String getValue() {
            return value;
        }
    }
}
