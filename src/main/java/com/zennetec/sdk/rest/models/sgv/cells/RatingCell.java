/*
 * Holds a rating cell's JSON state: the target field id, the number of rating positions, the last
 * chosen rating, and one icon list for each look.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import com.zennetec.sdk.rest.models.general.IconModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Rating cell, spannable (every icon up to the rating is highlighted) or select-one (only the
 * chosen icon is). Ratings are 1-based; 0 means nothing is selected. The tapped rating is sent as
 * an integer parameter with id ratingFieldId through the cell's action.
 */
public class RatingCell extends Cell {

    @SerializedName("RatingFieldId")
    String ratingFieldId;

    /**
     * The number of rating positions; a value of 0 or less makes isEmpty true.
     */
    @SerializedName("RatingSpanCount")
    int ratingSpanCount;

    /**
     * For a span count of 5, a selection is one of 1 to 5, and 0 stands for none.
     */
    @SerializedName("LastSelectedRating")
    int lastSelectedRating;

    /**
     * Both icon lists may be null. equals compares them with Objects.equals, so a null list equals
     * only another null list.
     */
    @SerializedName("HighlightedIcons")
    List<IconModel> highlightedIcons;

    @SerializedName("UnhighlightedIcons")
    List<IconModel> unhighlightedIcons;

    public String getRatingFieldId() {
        return ratingFieldId;
    }

    public int getRatingSpanCount() {
        return ratingSpanCount;
    }

    public int getLastSelectedRating() {
        return lastSelectedRating;
    }

    public List<IconModel> getHighlightedIcons() {
        return highlightedIcons;
    }

    public List<IconModel> getUnhighlightedIcons() {
        return unhighlightedIcons;
    }

    /**
     * Empty when there are no icons to rate with.
     */
    @Override
    public boolean isEmpty() {
        // A negative span count is treated the same as 0.
        return ratingSpanCount <= 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RatingCell that = (RatingCell) o;
        // All five own fields, plus the Cell fields through super, take part. A different
        // lastSelectedRating alone is enough to make two cells unequal.
        return ratingSpanCount == that.ratingSpanCount &&
                lastSelectedRating == that.lastSelectedRating &&
                Objects.equals(ratingFieldId, that.ratingFieldId) &&
                Objects.equals(highlightedIcons, that.highlightedIcons) &&
                Objects.equals(unhighlightedIcons, that.unhighlightedIcons);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), ratingFieldId, ratingSpanCount, lastSelectedRating, highlightedIcons, unhighlightedIcons);
    }
}
