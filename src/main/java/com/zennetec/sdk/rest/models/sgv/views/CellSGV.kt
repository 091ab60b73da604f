/*
 * The id is nullable, so a bound element may carry no cell id.
 */
package com.zennetec.sdk.rest.models.sgv.views

/**
 * An SGV element bound to a cell of the record, by the cell's id.
 */
interface CellSGV {
    val cellId: String?
}
