/*
 * Gson-mapped description of how a field gets its value: a default as a raw JsonElement, a source
 * string and a type string. getInputSource and getInputType parse those strings into enums on each
 * call. The raw strings stay readable through getSource and getType and are what equals and
 * hashCode compare.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Input {

    @SerializedName(value = "DefaultValue")
    JsonElement defaultValue;
    @SerializedName(value = "Source")
    String source;
    @SerializedName(value = "Type")
    String type;

    public Input() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Input input = (Input) o;
        return Objects.equals(type, input.type) &&
                Objects.equals(defaultValue, input.defaultValue) &&
                Objects.equals(source, input.source);
    }

    /**
     * Package-private, so only classes in this package can read the default value.
     */
    JsonElement getDefaultValue() {
        return defaultValue;
    }

    public InputSource getInputSource() {
        return InputSource.parse(source);
    }

    public InputType getInputType() {
        return InputType.parse(type);
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, defaultValue, source);
    }

    /**
     * Only the raw string is stored, so getInputType reflects the new value on its next call.
     */
    public void setType(String type) {
        this.type = type;
    }

    public enum InputType {
        UNSUPPORTED(""),
        LIST_PICKER("ListPicker"),
        SEARCH_LIST_PICKER("SearchListPicker"),
        INLINE_DATE_PICKER("InlineDatePicker"),
        INLINE_DATE_TIME_PICKER("InlineDateTimePicker"),
        CHECK_BOX("CheckBox"),
        INLINE_TEXT_FIELD("InlineTextField"),
        INLINE_TEXT_VIEW("InlineTextView"),
        TEXT_BOX("TextBox"),
        QR("QR"),
        IMAGE_PICKER("ImagePicker"),
        SIGNATURE_PICKER("SignaturePicker"),
        CURRENT_LOCATION("CurrentLocation"),
        CURRENT_DATE("CurrentDate"),
        SUB_FORM("Subform");

        private String value;

        InputType(String value) {
            this.value = value;
        }

        /**
         * Matching is exact and case-sensitive: "Subform" gives SUB_FORM, but "SubForm", null or
         * any unknown text falls back to UNSUPPORTED.
         */
        public static InputType parse(String searchValue) {
            for (InputType val : values()) {
                if (val.value.equals(searchValue)) {
                    return val;
                }
            }
            return UNSUPPORTED;
        }
    }

    public enum InputSource {
        USER("User"),
        SYSTEM("System");

        private String value;

        InputSource(String value) {
            this.value = value;
        }

        /**
         * Unknown, differently cased or null text falls back to SYSTEM, not USER; for example
         * "user" parses as SYSTEM.
         */
        public static InputSource parse(String searchValue) {
            for (InputSource val : values()) {
                if (val.value.equals(searchValue)) {
                    return val;
                }
            }
            return SYSTEM;
        }
    }
}
