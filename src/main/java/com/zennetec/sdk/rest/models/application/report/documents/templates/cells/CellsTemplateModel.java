/*
 * Holds a cell-based report template: a list of cells plus an optional header and footer, on top
 * of BaseTemplateModel. getTimestamp reports the newest timestamp among the model and its
 * timestamped cells. getVisibleCells filters the cells through isCellVisible. equals and hashCode
 * cover the base fields, cells, header and footer, but not timestamp.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.cells;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.documents.Footer;
import com.zennetec.sdk.rest.models.application.report.documents.Header;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.support.Timestamped;

public class CellsTemplateModel extends BaseTemplateModel implements Timestamped {
    @SerializedName("Cells")
    List<Cell> cells;

    @SerializedName("Footer")
    Footer footer;

    @SerializedName("Header")
    Header header;

    long timestamp;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CellsTemplateModel that = (CellsTemplateModel) o;
        return Objects.equals(cells, that.cells) && Objects.equals(header, that.header) && Objects.equals(footer, that.footer);
    }

    public List<Cell> getCells() {
        return cells;
    }

    public Footer getFooter() {
        return footer;
    }

    public Header getHeader() {
        return header;
    }

    @Override
    public long getTimestamp() {
        // The loop starts at 0, so only cell timestamps above 0 count. For example, cells stamped
        // 5 and 9 with an own timestamp of 7 give 9, while no cells give the own timestamp, or 0
        // if that is negative.
        long timestamp = 0;
        if (cells != null && !cells.isEmpty()) {
            for (Cell cell : cells) {
                if (cell instanceof Timestamped) {
                    long cellTimestamp = ((Timestamped) cell).getTimestamp();
                    if (cellTimestamp > timestamp) timestamp = cellTimestamp;
                }
            }
        }
        return Math.max(timestamp, this.timestamp);
    }

    /**
     * Always returns a new list, which is empty when cells is null or empty.
     */
    public List<Cell> getVisibleCells() {
        List<Cell> visibleCells = new ArrayList<>();
        if (cells != null && !cells.isEmpty()) {
            for (Cell cell : cells) {
                if (isCellVisible(cell)) visibleCells.add(cell);
            }
        }
        return visibleCells;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), cells, header, footer);
    }

    /**
     * The text-cell rule applies only to TextCell. Every other cell, and any text cell that passes
     * that check, is decided by isHidden alone.
     */
    public boolean isCellVisible(Cell cell) {
        if (cell instanceof TextCell) {
            // A text cell with no title, no content and no action has nothing to show
            if (TextUtils.isEmpty(cell.getTitle()) && cell.isEmpty() && cell.getAction() == null) return false;
        }

        return !cell.isHidden();
    }

    @Override
    public boolean isEmpty() {
        // A null cell list and an empty one both count as empty.
        return cells == null || cells.isEmpty();
    }

    @Override
    public void setTimestamp(long last) {
        this.timestamp = last;
    }
}
