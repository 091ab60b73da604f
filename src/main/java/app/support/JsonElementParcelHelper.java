/*
 * Item hooks for Parceler's ArrayList converter: each JsonElement is written as one JSON string
 * and parsed back per item.
 */
package app.support;

import android.os.Parcel;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.parceler.converter.ArrayListParcelConverter;

public class JsonElementParcelHelper extends ArrayListParcelConverter<JsonElement> {
    public JsonElement itemFromParcel(Parcel parcel) {
        String json = parcel.readString();
        JsonElement element;
        // A null item is written as a null string and read back as null, unlike a JsonNull
        // element, which round-trips as the text null.
        if (json == null) {
            element = null;
        } else {
            element = (new JsonParser()).parse(json);
        }

        return element;
    }

    public void itemToParcel(JsonElement element, Parcel parcel) {
        String json;
        if (element != null) {
            json = element.toString();
        } else {
            json = null;
        }

        parcel.writeString(json);
    }
}
