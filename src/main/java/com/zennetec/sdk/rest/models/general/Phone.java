/*
 * Gson-mapped phone entry holding label, number, SMS and a raw type string. getType turns the
 * stored string into a Type on each call, falling back to LANDLINE, while equals and hashCode
 * still use the raw string.
 */
package com.zennetec.sdk.rest.models.general;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Model class to hold the details of Phone
 *
 */
public class Phone {

    @SerializedName("Label")
    String label;
    @SerializedName("Type")
    String type;
    @SerializedName("Number")
    String number;
    @SerializedName("SMS")
    String sms;

    public Phone() {

    }

    public String getLabel() {
        return label;
    }

    public String getNumber() {
        return number;
    }

    public String getSms() {
        return sms;
    }

    /**
     * Parses on every call; the stored string is left as it came from JSON or a parcel.
     */
    public Type getType() {
        return Type.parse(type);
    }

    public enum Type {
        LANDLINE("landline"),
        CELLULAR("Cellular");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Matching is exact and case-sensitive: "Cellular" gives CELLULAR, but "cellular", null or
         * any other text gives LANDLINE.
         */
        public static Type parse(String str) {
            for (Type item : Type.values()) {
                if (item.value.equals(str))
                    return item;
            }
            return LANDLINE;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Phone)) return false;
        Phone phone = (Phone) o;
        // Compares the raw type, so types "foo" and "bar" both read as LANDLINE yet make the
        // Phones unequal.
        return Objects.equals(label, phone.label) &&
                Objects.equals(type, phone.type) &&
                Objects.equals(number, phone.number) &&
                Objects.equals(sms, phone.sms);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, type, number, sms);
    }

}
