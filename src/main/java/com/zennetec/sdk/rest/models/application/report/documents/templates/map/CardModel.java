/*
 * Builds an immutable card for one map item from a ListTemplateItem. from() indexes the item's
 * cells by id and picks the ones named by a ViewMappings. It turns the text cells into strings,
 * resolves the tag colours from the tag cell's style against caller defaults, and copies the
 * item's three flags. Every field is final and set once by the constructor, so a changed item
 * needs a new CardModel.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.map;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;

import java.util.Map;

import app.support.DisplayValueUtils;

public class CardModel {
    @NonNull
    private final String title;
    @Nullable
    private final String subTitle;
    @Nullable
    private final String info;
    @Nullable
    private final String tag;
    /**
     * Resolved colour ints ready for display, not the colour strings held in the cell style.
     */
    private final int tagTextColor;
    private final int tagBackgroundColor;
    private final boolean isDefault;
    private final boolean isZombie;
    private final boolean isModifiedOffline;

    public CardModel(
            @NonNull String title,
            @Nullable String subTitle,
            @Nullable String info,
            @Nullable String tag,
            int tagTextColor,
            int tagBackgroundColor,
            boolean isDefault,
            boolean isZombie,
            boolean isModifiedOffline
    ) {
        this.title = title;
        this.subTitle = subTitle;
        this.info = info;
        this.tag = tag;
        this.tagTextColor = tagTextColor;
        this.tagBackgroundColor = tagBackgroundColor;
        this.isDefault = isDefault;
        this.isZombie = isZombie;
        this.isModifiedOffline = isModifiedOffline;
    }

    @NonNull
    public static CardModel from(@NonNull ListTemplateItem cardSGV, MapTemplateModel.ViewMappings viewMappings, Context context, int defaultTextColor, int defaultBackgroundColor) {
        // Indexing by cell id turns each mapping into a single lookup; if two cells share an id,
        // the later one from getCells() overwrites the earlier.
        Map<String, Cell> cells = new ArrayMap<>();
        for (Cell cell: cardSGV.getCells()) {
            cells.put(cell.getId(), cell);
        }

        // A mapped id that finds no cell, or finds a cell that is not a TextValueCell, yields an
        // empty string, so from() never stores null in title, subTitle, info or tag even though
        // the fields allow it.
        String title = toString(cells.get(viewMappings.getTitleCellID()), context);
        String subTitle = toString(cells.get(viewMappings.getSubTitleCellID()), context);
        String info = toString(cells.get(viewMappings.getInfoCellID()), context);
        Cell tagCell = cells.get(viewMappings.getTagCellID());
        String tag = toString(tagCell, context);
        // The background colour is read from the tag cell's style whatever the cell type, and
        // stays null when there is no tag cell or no style; parseColor also receives the caller's
        // default.
        String backgroundColor = null;
        if (tagCell != null && tagCell.getStyle() != null) {
            backgroundColor = tagCell.getStyle().getBackgroundColor();
        }
        int tagBackgroundColor = DisplayValueUtils.parseColor(backgroundColor, defaultBackgroundColor);
        // Text colour follows a narrower rule than background: only a TextValueCell's font colour
        // is consulted. For example, a tag cell of another type whose style has a background
        // colour gets that background but keeps defaultTextColor unparsed.
        int tagTextColor = defaultTextColor;
        if (tagCell instanceof TextValueCell) {
            String textColor = null;
            if (tagCell.getStyle() != null) {
                textColor = tagCell.getStyle().getFontColor();
            }
            tagTextColor = DisplayValueUtils.parseColor(textColor, defaultTextColor);
        }
        boolean isDefault = cardSGV.isDefault();
        boolean isZombie = cardSGV.isZombie();
        boolean isModifiedOffline = cardSGV.isModifiedOffline();

        return new CardModel(title, subTitle, info, tag, tagTextColor, tagBackgroundColor, isDefault, isZombie, isModifiedOffline);
    }

    private static String toString(Cell cell, Context context) {
        // Shared by all four text fields, so any cell type other than TextValueCell shows as blank
        // rather than failing.
        return cell instanceof TextValueCell ? ((TextValueCell) cell).getText(context).toString() : "";
    }

    @Nullable
    public String getInfo() {
        return info;
    }

    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    public int getTagBackgroundColor() {
        return tagBackgroundColor;
    }

    public int getTagTextColor() {
        return tagTextColor;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public boolean isDefault() {
        return isDefault;
    }
    public boolean isModifiedOffline() {
        return isModifiedOffline;
    }

    public boolean isZombie() {
        return isZombie;
    }
}
