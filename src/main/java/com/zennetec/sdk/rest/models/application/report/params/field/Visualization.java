/*
 * Holds how a parameter field is shown (a placeholder, a title and a height multiplier), filled
 * from JSON by Gson and compared by value.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Visualization {

    @SerializedName("Placeholder") String placeholder;
    @SerializedName("HeightMultiplier") int heightMultiplier;
    @SerializedName("Title") String title;

    public int getHeightMultiplier() {
        return heightMultiplier;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getTitle() {
        return title;
    }

    /**
     * False for a null placeholder as well as an empty one.
     */
    public boolean hasPlaceholder() {
        return !TextUtils.isEmpty(placeholder);
    }

    public void setHeightMultiplier(int heightMultiplier) {
        this.heightMultiplier = heightMultiplier;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Compares all three fields; hashCode hashes the same three, so equal instances hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Visualization that = (Visualization) o;
        return heightMultiplier == that.heightMultiplier &&
                Objects.equals(placeholder, that.placeholder) &&
                Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(placeholder, heightMultiplier, title);
    }
}
