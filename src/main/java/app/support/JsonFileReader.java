/*
 * Loads JSON from app assets and deserialises it with Gson. readJson and readJsonType both go
 * through readJsonText, which adds a missing extension, reads the asset and returns null on
 * failure; Gson then turns null text into a null result.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennetec.sdk.utils.JsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import timber.log.Timber;
import org.apache.commons.io.FilenameUtils;

public class JsonFileReader {
    private Context appContext;
    private Gson gson;

    public JsonFileReader(Context context, Gson gson) {
        // Holding the application context keeps this reader from retaining an activity.
        this.appContext = context.getApplicationContext();
        this.gson = gson;
    }

    public <T> T readJson(String directory, String fileName, Class<T> type) {
        return this.readJsonType(directory, fileName, type);
    }

    public String readJsonText(String directory, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        } else {
            String jsonFileName;
            // The extension check is case-sensitive: "config" becomes "config.json", "config.json"
            // is kept, and "data.JSON" becomes "data.JSON.json".
            if (!TextUtils.equals(FilenameUtils.getExtension(fileName), "json")) {
                StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(fileName);
                nameBuilder.append(".json");
                jsonFileName = nameBuilder.toString();
            } else {
                jsonFileName = fileName;
            }

            try {
                StringBuilder pathBuilder = new StringBuilder();
                // Directory and name are joined with no separator, so "data/" plus "a.json" gives
                // "data/a.json", while "data" gives "dataa.json".
                pathBuilder.append(directory);
                pathBuilder.append(jsonFileName);
                return JsonUtils.readAssetAsString(this.appContext, pathBuilder.toString());
            } catch (IOException e) {
                Timber.e(e);
                return null;
            }
        }
    }

    public <T> T readJsonType(String directory, String fileName, Type type) {
        // Malformed JSON is not caught here, so Gson's parse exception reaches the caller.
        return this.gson.fromJson(this.readJsonText(directory, fileName), type);
    }
}
