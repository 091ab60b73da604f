/*
 * Static accessors that read or assign the package-private fields of a CellsItem directly, for
 * code outside its package, without any checks.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.util.List;

public class CellsItem$$PackageHelper {
    /**
     * Returns the stored list, which may be null, whereas CellsItem.getCells substitutes a new
     * empty list.
     */
    public static List<Cell> accessCellsItem$FG$cells(CellsItem cellsItem) {
        return cellsItem.cells;
    }

    public static String accessCellsItem$FG$id(CellsItem cellsItem) {
        return cellsItem.id;
    }

    public static boolean accessCellsItem$FG$restrictedAccess(CellsItem cellsItem) {
        return cellsItem.restrictedAccess;
    }

    /**
     * Returns the raw type string, not the CellsItemType that CellsItem.getType parses from it.
     */
    public static String accessCellsItem$FG$type(CellsItem cellsItem) {
        return cellsItem.type;
    }

    /**
     * Takes a raw List, so element types are not checked.
     */
    public static void accessCellsItem$FS$cells(CellsItem cellsItem, List cells) {
        cellsItem.cells = cells;
    }

    public static void accessCellsItem$FS$id(CellsItem cellsItem, String id) {
        cellsItem.id = id;
    }

    public static void accessCellsItem$FS$restrictedAccess(CellsItem cellsItem, boolean restrictedAccess) {
        cellsItem.restrictedAccess = restrictedAccess;
    }

    public static void accessCellsItem$FS$type(CellsItem cellsItem, String type) {
        cellsItem.type = type;
    }
}
