/*
 * Adds no fields to TextCell; only the reported cell type, HTML_TEXT, differs.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

/**
 * Text cell whose value is HTML; it carries the text cell's fields.
 */
public class HtmlTextCell extends TextCell {

    @Override
    public CellType getType() {
        return CellType.HTML_TEXT;
    }
}
