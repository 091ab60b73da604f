package com.zennetec.sdk.rest.models.sgv.cells;

import android.content.Context;

/**
 * Supplies the display text of a cell.
 */
public interface TextValueCell {
    /**
     * This method provides the values of a cell to feed in to the view.
     */
    CharSequence getText(Context context);
}
