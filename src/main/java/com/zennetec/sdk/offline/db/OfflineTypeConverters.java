/*
 * Converts the offline entities' object fields to and from the strings, enum names and
 * epoch-millisecond longs that SQLite columns hold. Room calls them through their @TypeConverter
 * methods. Most conversions are JSON through one injected Gson, and parameter-value lists go
 * through ParamValueConverter with that same Gson. The constructor fills gson from the app
 * component, so every JSON converter relies on that injection having run.
 */
package com.zennetec.sdk.offline.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.SyncStatus;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueConverter;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class OfflineTypeConverters {

    /**
     * Filled by the constructor's injectOfflineDb call, before any converter method can run on
     * this instance.
     */
    @Inject
    Gson gson;

    public OfflineTypeConverters() {
        ServiceNow.getInstance().getAppComponent().injectOfflineDb(this);
    }

    @TypeConverter
    public String serializeDocument(FullDocumentNetworkModel json) {
        return gson.toJson(json);
    }

    @TypeConverter
    public String serializeParamValues(List<? extends ParamValue<?>> params) {
        return ParamValueConverter.stringFromParamValueList(gson, params);
    }

    @TypeConverter
    public String serializeBody(PostWriteBackActionBody actionBody) {
        return gson.toJson(actionBody);
    }

    @TypeConverter
    public String serializeRedirection(Redirection redirection) {
        return gson.toJson(redirection);
    }

    @TypeConverter
    public String serializeUrl(UrlModel url) {
        return gson.toJson(url);
    }

    /**
     * Stored as the constant's name, so renaming a SyncStatus constant leaves rows saved under the
     * old name unreadable by toEnum.
     */
    @TypeConverter
    public String enumName(SyncStatus status) {
        return status.name();
    }

    /**
     * valueOf matches exactly and case-sensitively, and throws IllegalArgumentException for text
     * that is no SyncStatus constant name.
     */
    @TypeConverter
    public SyncStatus toEnum(String value) {
        return SyncStatus.valueOf(value);
    }

    @TypeConverter
    public FullDocumentNetworkModel parseDocument(String json) {
        return gson.fromJson(json, FullDocumentNetworkModel.class);
    }

    @TypeConverter
    public List<? extends ParamValue<?>> parseParamValues(String json) throws JSONException {
        return ParamValueConverter.paramValueListFromString(gson,json);
    }

    @TypeConverter
    public Redirection parseRedirection(String json) {
        return gson.fromJson(json, Redirection.class);
    }

    @TypeConverter
    public UrlModel parseUrl(String json) {
        return gson.fromJson(json, UrlModel.class);
    }

    /**
     * Inverse of toTimestamp: the stored value is milliseconds since the epoch, e.g. 1500 gives a
     * Date 1.5 seconds after it.
     */
    @TypeConverter
    public Date toDate(Long timestamp) {
        return new Date(timestamp);
    }

    @TypeConverter
    public long toTimestamp(Date date) {
        return date.getTime();
    }

    @TypeConverter
    public PostWriteBackActionBody parseBody(String json) {
        return gson.fromJson(json, PostWriteBackActionBody.class);
    }
}
