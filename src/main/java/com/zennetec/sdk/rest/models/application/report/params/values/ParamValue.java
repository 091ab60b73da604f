package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValueFactory;
import com.zennetec.storage.FileStorage;

import org.parceler.converter.ArrayListParcelConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

/**
 * <p>ParamValue class.</p>
 */
public abstract class ParamValue<T> {
    public static final String ID_KEY = "Id";
    public static final String ENCRYPTION_TABLE = "EncryptionTable";
    public static final String ENCRYPTION_FIELD = "EncryptionField";
    public static final String ENCRYPTION_CONTEXT = "EncryptionContext";
    public static final String VALUE_KEY = "Value";
    public static final String SORT_KEY = "ItemSortings";
    public static final String VALUE_KEY_FILTER = "SubmittedOperatorsValues";
    public static final String DISPLAY_VALUE_KEY = "DisplayValue";
    public static final String KEY_TYPE = "Type";

    /**
     * Holds a list of ParamValues so a whole list can go through Parcels.wrap. The list is written
     * by ParamValueListConverter, which keeps each element's concrete class.
     */
    public static class ParamValueListWrapper {
        List<ParamValue<?>> paramValues;

        ParamValueListWrapper() {
            // Needed by Parceler
        }

        public ParamValueListWrapper(List<? extends ParamValue<?>> paramValues) {
            if (paramValues != null) {
                // The list is copied defensively. A null argument leaves paramValues null, and
                // unwrapParcelList then returns null.
                this.paramValues = new ArrayList<>(paramValues);
            }
        }

        public List<ParamValue<?>> getParamValues() {
            return paramValues;
        }
    }

    @SerializedName(ID_KEY)
    String id;

    @SerializedName(ENCRYPTION_TABLE)
    String encryptionTable;

    @SerializedName(ENCRYPTION_FIELD)
    String encryptionField;

    @SerializedName(ENCRYPTION_CONTEXT)
    JsonElement encryptionContext;

    @SerializedName(VALUE_KEY)
    T value;

    @SerializedName(VALUE_KEY_FILTER)
    T filterValue;

    @SerializedName(SORT_KEY)
    ArrayList<ListParamFilterValue.ItemSortings> sortingValue;

    @SerializedName(DISPLAY_VALUE_KEY)
    String displayValue;

    @SerializedName(KEY_TYPE)
    String type;

    @SerializedName("Categories")
    List<String> filterCategories;

    /**
     * A wrapper around the parcel logic
     */
    static class ParamValueConverter implements ParcelConverter<ParamValue<?>> {
        @Override
        public void toParcel(ParamValue<?> input, Parcel parcel) {
            ParamValue.writeParcelable(input, parcel);
        }

        @Override
        public ParamValue<?> fromParcel(Parcel parcel) {
            return ParamValue.readParcelable(parcel);
        }
    }

    /**
     * Parcels the items of a list of ParamValues.
     */
    static class ParamValueListConverter extends ArrayListParcelConverter<ParamValue<?>> {
        @Override
        public ParamValue<?> itemFromParcel(Parcel parcel) {
            return ParamValue.readParcelable(parcel);
        }

        @Override
        public void itemToParcel(ParamValue<?> input, Parcel parcel) {
            ParamValue.writeParcelable(input, parcel);
        }
    }

    /**
     * Used by the no-argument constructors of the subclasses.
     */
    ParamValue() {
    }

    /**
     * Construct a ParamValue with no value.
     *
     * @param id a {@link java.lang.String} object.
     */
    public ParamValue(String id) {
        this.id = id;
    }

    /**
     * <p>Constructor for ParamValue.</p>
     *
     * @param field a {@link com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel} object.
     */
    public ParamValue(ParamFieldModel field) {
        this(field.getId());
        encryptionTable = field.getEncryptionTable();
        encryptionField = field.getEncryptionField();
        encryptionContext = field.getEncryptionContext();
    }

    /**
     * Constructor for a ParamValue with filter categories.
     *
     * @param id A {@link java.lang.String} object.
     * @param filterCategories A {@link java.util.List} object
     */
    public ParamValue(String id, List<String> filterCategories) {
        this.id = id;
        this.filterCategories = filterCategories;
    }

    /**
     * <p>Constructor for ParamValue.</p>
     *
     * @param toClone a ParamValue object.
     */
    protected ParamValue(ParamValue<T> toClone) {
        this.id = toClone.id;
        this.encryptionTable = toClone.encryptionTable;
        this.encryptionField = toClone.encryptionField;
        this.encryptionContext = toClone.encryptionContext;
        // This is a shallow copy: value, filterValue and filterCategories share their references
        // with toClone. A subclass clone has to replace value if it needs its own copy.
        // sortingValue and type are not copied.
        this.value = toClone.value;
        this.filterValue = toClone.filterValue;
        this.displayValue = toClone.displayValue;
        this.filterCategories = toClone.filterCategories;
    }

    /**
     * In ParamValue, there are members with type T. In order to make a copy of the internal values
     * without needing a check of types, the clone methods should be implemented on the concrete types.
     *
     * @return a copy of the param value
     */
    @Override
    public abstract ParamValue<T> clone();

    /**
     * Returns the type of the parameter.
     *
     * @return a {@link ParamValueType} object.
     */
    public abstract ParamValueType getType();

    /**
     * Returns true if this parameter is empty.
     *
     * @return a boolean.
     */
    public abstract boolean isEmpty();

    /** {@inheritDoc} */
    @Override
    public abstract String toString();

    /**
     * Read the parameter from the parcel.
     *
     * @param parcel a {@link android.os.Parcel} object.
     * @return a {@link com.zennetec.sdk.rest.models.application.report.params.values.ParamValue} object.
     */
    protected static ParamValue<?> readParcelable(Parcel parcel) {
        // Stream layout: one presence byte (1 = non-null), then the ParamValueType ordinal, then
        // the wrapped Parcelable. Reordering or inserting ParamValueType constants changes the
        // meaning of ordinals already written.
        boolean isNullable = parcel.readByte() == 1;

        Class<? extends ParamValue<?>> clazz = null;
        if (isNullable) {
            int paramValueIndex = parcel.readInt();
            // The class comes from the ordinal, but only its class loader is used. The concrete
            // class is recovered from the Parcelable itself, so the SEARCH_LIST subclasses still
            // read back correctly.
            clazz = ParamValueType.values()[paramValueIndex].getClassOf();
            return Parcels.unwrap(parcel.readParcelable(clazz.getClassLoader()));
        }
        return null;
    }

    /**
     * Deserialize the {@link com.zennetec.sdk.rest.models.application.report.params.values.ParamValue} type param from the Parcelable created by
     * the {@link #wrapParcelList(List)}.
     *
     * @param parcelable The parcelable to be unwrapped
     * @return The list of params
     */
    public static List<ParamValue<?>> unwrapParcelList(Parcelable parcelable) {
        ParamValueListWrapper converter = Parcels.unwrap(parcelable);
        if (converter == null) {
            return null;
        }
        return converter.getParamValues();
    }

    /**
     * Serialize the list of {@link com.zennetec.sdk.rest.models.application.report.params.values.ParamValue} to a parcelable.
     *
     * @param paramList The list of params to be wrapped
     * @return The parcelable
     */
    public static Parcelable wrapParcelList(List<? extends ParamValue<?>> paramList) {
        return Parcels.wrap(new ParamValueListWrapper(paramList));
    }

    /**
     * Write the parameter to the parcel.
     *
     * @param param a {@link com.zennetec.sdk.rest.models.application.report.params.values.ParamValue} object.
     * @param parcel a {@link android.os.Parcel} object.
     */
    protected static void writeParcelable(ParamValue<?> param, Parcel parcel) {
        Class clazz;
        // This byte must come before everything else, because readParcelable checks it first to
        // decide whether anything follows.
        parcel.writeByte(param == null ? (byte) 0 : (byte) 1);

        // SEARCH_LIST values come in more than one concrete class, so the class is chosen by instance type
        if (param != null) {
            // The ordinal always follows the presence byte, even when a SEARCH_LIST subclass is
            // chosen below.
            parcel.writeInt(param.getType().ordinal());
            if (param.getType() == ParamValueType.SEARCH_LIST && param instanceof SearchListArrayParamValue) {
                clazz = SearchListArrayParamValue.class;
                parcel.writeParcelable(Parcels.wrap(clazz, param), 0);
            } else if (param.getType() == ParamValueType.SEARCH_LIST && param instanceof GroupedSearchListParamValue) {
                clazz = GroupedSearchListParamValue.class;
                parcel.writeParcelable(Parcels.wrap(clazz, param), 0);
            } else {
                clazz = param.getType().getClassOf();
                parcel.writeParcelable(Parcels.wrap(clazz, param), 0);
            }
        }
    }

    /**
     * Converts this value to a corresponding ServerParamValue.
     *
     * @param apiVersion a {@link com.zennetec.sdk.ApiVersion} object.
     * @param fileStorage a {@link com.zennetec.storage.FileStorage} object.
     * @return a {@link com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue} object.
     */
    @org.jetbrains.annotations.Nullable
    public ServerParamValue<?> convertForServer(ApiVersion apiVersion, FileStorage fileStorage) {
        return ServerParamValueFactory.map(this, apiVersion, fileStorage);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality needs the exact same runtime class, so two different subclasses with equal
        // fields are never equal. sortingValue and type are not compared, and hashCode uses the
        // same field set.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ParamValue<?> that = (ParamValue<?>) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(encryptionTable, that.encryptionTable) &&
                Objects.equals(encryptionField, that.encryptionField) &&
                Objects.equals(encryptionContext, that.encryptionContext) &&
                Objects.equals(value, that.value) &&
                Objects.equals(filterValue, that.filterValue) &&
                Objects.equals(displayValue, that.displayValue) &&
                Objects.equals(filterCategories, that.filterCategories);
    }

    /**
     * <p>Getter for the field <code>displayValue</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getDisplayValue() {
        return displayValue;
    }

    /**
     * <p>Getter for the field <code>encryptionContext</code>.</p>
     *
     * @return a {@link com.google.gson.JsonElement} object.
     */
    public JsonElement getEncryptionContext() {
        return encryptionContext;
    }

    /**
     * <p>Getter for the field <code>encryptionField</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getEncryptionField() {
        return encryptionField;
    }

    /**
     * <p>Getter for the field <code>encryptionTable</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getEncryptionTable() {
        return encryptionTable;
    }

    /**
     * Gets the filter categories.
     *
     * @return The categories. Can be null.
     */
    public List<String> getFilterCategories() {
        return filterCategories;
    }

    /**
     * Gets the value selected by the filter
     *
     * @return The value
     */
    public T getFilterValue() {
        return filterValue;
    }

    /**
     * <p>Getter for the field <code>id</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getId() {
        return id;
    }

    /**
     * @return the sort value
     */
    public ArrayList<ListParamFilterValue.ItemSortings> getSortingValue() {
        return sortingValue;
    }

    /**
     * Get the value stored in the ParamValue. The type of the value is dependent on the type of the
     * ParamValue.
     *
     * @return a {@link T} object.
     */
    public T getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal instances get equal hashes.
        // Because value and the other fields are mutable, changing them after insertion into a
        // hash collection breaks lookups.
        return Objects.hash(id, encryptionTable, encryptionField, encryptionContext, value, filterValue, displayValue, filterCategories);
    }

    /**
     * <p>Setter for the field <code>displayValue</code>.</p>
     *
     * @param displayValue a {@link java.lang.String} object.
     */
    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    /**
     * <p>Setter for the field <code>encryptionContext</code>.</p>
     *
     * @param encryptionContext a {@link com.google.gson.JsonElement} object.
     */
    public void setEncryptionContext(JsonElement encryptionContext) {
        this.encryptionContext = encryptionContext;
    }

    /**
     * <p>Setter for the field <code>encryptionField</code>.</p>
     *
     * @param encryptionField a {@link java.lang.String} object.
     */
    public void setEncryptionField(String encryptionField) {
        this.encryptionField = encryptionField;
    }

    /**
     * <p>Setter for the field <code>encryptionTable</code>.</p>
     *
     * @param encryptionTable a {@link java.lang.String} object.
     */
    public void setEncryptionTable(String encryptionTable) {
        this.encryptionTable = encryptionTable;
    }

    /**
     * Sets the value selected by the filter.
     *
     * @param filterValue The new filter value
     */
    public void setFilterValue(T filterValue) {
        this.filterValue = filterValue;
    }

    /**
     * <p>Setter for the field <code>id</code>.</p>
     *
     * @param id a {@link java.lang.String} object.
     */
    protected void setId(String id) {
        this.id = id;
    }

    /**
     * <p>Setter for the field <code>type</code>.</p>
     *
     * @param type a {@link java.lang.String} object.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Set the value of the ParamValue
     *
     * @param value The new value
     */
    public void setValue(T value) {
        this.value = value;
    }
}
