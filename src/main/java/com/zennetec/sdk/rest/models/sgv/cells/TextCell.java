/*
 * A text cell whose fields Gson fills from JSON keys such as Value, Icon, Theme and DBValue; views
 * get its text through getText, which turns a null value into an empty string. applyTheme rewrites
 * the theme's colour names into mapped values. equals and hashCode add value, icon and theme to
 * whatever Cell compares. A LiveData flag, written through setFulfilled and observed through
 * getIsFulfilledLiveData, starts out true.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.SGVTheme;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Objects;

public class TextCell extends Cell implements TextValueCell, ConditionCell {

    @SerializedName("Icon")
    IconModel icon;

    @SerializedName("Theme")
    SGVTheme theme;

    @SerializedName("DBValue")
    String dbValue;

    @SerializedName("Value")
    String value;

    /**
     * No SerializedName here, so Gson maps clickCount by its field name; it is carried in the
     * parcel but left out of equals and hashCode, as is dbValue.
     */
    int clickCount;
    /**
     * transient keeps this flag out of Gson serialization, and the parcel does not carry it, so a
     * cell rebuilt from a parcel starts as fulfilled again.
     */
    private transient MutableLiveData<Boolean> isFulfilledLiveData = new MutableLiveData<>(true);

    /**
     * Each of the three theme colours that is a key in the map is replaced in place by the mapped
     * value. For example, a text colour "accent" with the map {accent → #FF0000} becomes #FF0000,
     * while colours absent from the map stay as they are. Does nothing when theme is null; the map
     * itself must not be null.
     */
    public void applyTheme(Map<String, String> themeModelsMap) {
        if (theme != null) {
            if (themeModelsMap.containsKey(theme.getBackgroundColor())) {
                theme.setBackgroundColor(themeModelsMap.get(theme.getBackgroundColor()));
            }
            if (themeModelsMap.containsKey(theme.getTextColor())) {
                theme.setTextColor(themeModelsMap.get(theme.getTextColor()));
            }
            if (themeModelsMap.containsKey(theme.getBorderColor())) {
                theme.setBorderColor(themeModelsMap.get(theme.getBorderColor()));
            }
        }
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TextCell cell = (TextCell) o;
        return Objects.equals(value, cell.value)
                && Objects.equals(icon, cell.icon)
                && Objects.equals(theme, cell.theme);
    }

    public int getClickCount() {
        return clickCount;
    }

    public IconModel getIcon() {
        return icon;
    }

    @Override
    public LiveData<Boolean> getIsFulfilledLiveData() {
        return this.isFulfilledLiveData;
    }

    @Override
    public CharSequence getText(Context context) {
        if (value == null) {
            return "";
        }
        return value;
    }

    public SGVTheme getTheme() {
        return theme;
    }

    @Override
    public CellType getType() {
        return CellType.TEXT;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), value, icon, theme);
    }

    /**
     * null and the empty string both count as empty.
     */
    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(value);
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    /**
     * MutableLiveData.setValue has to run on the main thread; calling it from another thread
     * throws.
     */
    @Override
    public void setFulfilled(boolean fulfilled) {
        this.isFulfilledLiveData.setValue(fulfilled);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
