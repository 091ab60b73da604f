/*
 * Holds a filter-type parameter value: a list of FilterConditions, each with an id, an optional
 * JSON context and a list of Operations. Each Operations holds an operator name and JSON values.
 * The value may also carry a list of ItemSortings, each an id and a direction. The public
 * constructors build these from strings and primitives. The parcel wrappers instead create
 * instances through the package-private no-argument constructors and then fill the fields
 * directly.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("unused")
public class ListParamFilterValue extends ParamValue<ArrayList<ListParamFilterValue.FilterConditions>> {

    ListParamFilterValue(){}

    @Override
    public ParamValueType getType () {
        return ParamValueType.FILTER;
    }

    @Override
    public boolean isEmpty () {
        return value == null || filterValue == null;
    }

    /**
     * Joins each condition's toString with ", "; for example, two conditions A and B give "A, B".
     */
    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        for (FilterConditions condition : filterValue){
            if (stringBuilder.length() != 0){
                stringBuilder.append(", ");
            }
            stringBuilder.append(condition.toString());
        }
        return stringBuilder.toString();
    }

    public ListParamFilterValue(
            String id,
            ArrayList<FilterConditions> filterValue,
            List<String> filterCategories,
            ArrayList<ItemSortings> itemSortings
    ){
        // The filter and sorting lists are stored as given, without copying.
        super(id, filterCategories);
        // Set filter value
        this.filterValue = filterValue;
        // Set sorting value
        this.sortingValue = itemSortings;
    }

    @Override
    public ParamValue<ArrayList<FilterConditions>> clone () {
        return new ListParamFilterValue(
                id,
                filterValue,
                filterCategories,
                sortingValue
        );
    }

    /**
     * One filter condition: an id, an optional parsed JSON context, and the operations applied
     * under it.
     */
    public static class FilterConditions {

        JsonElement EncryptionContext;
        String Id;
        ArrayList<Operations> Operations;


        /**
         * Package-private constructor used by the parcel wrapper, which then sets the fields
         * directly.
         */
        FilterConditions(){}

        /**
         * Equal when id, context and operations all match; hashCode uses the same three fields, so
         * equal conditions hash alike.
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FilterConditions)) return false;
            FilterConditions that = (FilterConditions) o;
            return Objects.equals(Id, that.Id) &&
                    Objects.equals(EncryptionContext, that.EncryptionContext) &&
                    Objects.equals(Operations, that.Operations);
        }

        public String getId() {
            return Id;
        }

        public ArrayList<Operations> getOperations() {
            return Operations;
        }

        public int hashCode() {
            return Objects.hash(Id, EncryptionContext, Operations);
        }

        public FilterConditions(
                String Id,
                String context,
                ArrayList<Operations> Operations
        ){
            // Decodes context field if not null
            JsonElement decodedContext = context == null
                    ? null
                    : new JsonParser().parse(context);
            // The literal text null parses to JsonNull, which is stored as Java null, so such a
            // condition equals one built with a null context.
            this.EncryptionContext = decodedContext instanceof JsonNull
                    ? null
                    : decodedContext;
            this.Operations = Operations;
            this.Id = Id;
        }
    }

    /**
     * An operator name paired with the list of JSON values it applies to.
     */
    public static class Operations {

        String OperatorName;
        List<JsonElement> Value;

        Operations(){}

        /**
         * Equal when both the operator name and the value list match; the list comparison is
         * element by element.
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Operations)) return false;
            Operations that = (Operations) o;
            return Objects.equals(OperatorName, that.OperatorName) &&
                    Objects.equals(Value, that.Value);
        }

        public List<JsonElement> getValue() {
            return Value;
        }

        public int hashCode() {
            return Objects.hash(OperatorName, Value);
        }

        public Operations(
                String OperatorName,
                List<JsonPrimitive> Value
        ){
            this.OperatorName = OperatorName;
            // The values are copied into a new list, so later changes to the caller's list do not
            // affect this operation; a null list makes the ArrayList constructor throw.
            this.Value = new ArrayList<>(Value);
        }
    }

    @SuppressWarnings("unused")
    public static class ItemSortings {
        String Id;
        boolean IsAscending;

        public ItemSortings(){}

        /**
         * Equal when both the direction and the id match; hashCode uses the same two fields.
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ItemSortings)) return false;
            ItemSortings that = (ItemSortings) o;
            return IsAscending == that.IsAscending &&
                    Objects.equals(Id, that.Id);
        }

        public String getId() {
            return Id;
        }

        public int hashCode() {
            return Objects.hash(Id, IsAscending);
        }

        public boolean isAscending() {
            return IsAscending;
        }

        public ItemSortings(
                String Id,
                boolean IsAscending
        ){
            this.Id = Id;
            this.IsAscending = IsAscending;
        }
    }
}
