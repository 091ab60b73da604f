/*
 * Parceler converter that stores a Gson JsonElement as its JSON text in a Parcel and parses it
 * back, keeping null as a null string in both directions.
 */
package app.support;

import android.os.Parcel;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.parceler.ParcelConverter;

public class JsonElementParcelConverter implements ParcelConverter {
    public JsonElement fromParcel(Parcel parcel) {
        String json = parcel.readString();
        JsonElement element;
        // A null string means a null element was written.
        if (json == null) {
            element = null;
        } else {
            element = (new JsonParser()).parse(json);
        }

        return element;
    }

    public void toParcel(Object value, Parcel parcel) {
        // The cast throws ClassCastException for any value that is not a JsonElement.
        this.writeJsonElement((JsonElement)value, parcel);
    }

    public void writeJsonElement(JsonElement element, Parcel parcel) {
        String json;
        if (element != null) {
            json = element.toString();
        } else {
            json = null;
        }

        parcel.writeString(json);
    }
}
