/*
 * Item hooks for Parceler's HashMap converter with string keys and JsonElement values: keys are
 * written as plain strings, and values as JSON text that is parsed back on read.
 */
package app.support;

import android.os.Parcel;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.parceler.converter.HashMapParcelConverter;

public class JsonEntryParcelHelper extends HashMapParcelConverter<String, JsonElement> {
    public String mapKeyFromParcel(Parcel parcel) {
        return parcel.readString();
    }

    public void mapKeyToParcel(String key, Parcel parcel) {
        parcel.writeString(key);
    }

    /**
     * A null value round-trips as null through a null string, while JsonNull round-trips as the
     * text null.
     */
    public JsonElement mapValueFromParcel(Parcel parcel) {
        String json = parcel.readString();
        JsonElement element;
        if (json == null) {
            element = null;
        } else {
            element = (new JsonParser()).parse(json);
        }

        return element;
    }

    public void mapValueToParcel(JsonElement element, Parcel parcel) {
        String json;
        if (element != null) {
            json = element.toString();
        } else {
            json = null;
        }

        parcel.writeString(json);
    }
}
