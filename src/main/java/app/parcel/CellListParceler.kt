/*
 * Parcelize Parceler for a nullable list of Cell that hands both directions to Cell's list
 * converter. The flags argument is not passed on, and readCells and writeCells expose the same
 * steps as plain functions.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import kotlinx.parcelize.Parceler

object CellListParceler : Parceler<List<Cell>?> {
    override fun create(parcel: Parcel): List<Cell>? {
        return Cell.CellsListConverter.readFromParcel(parcel)
    }

    override fun List<Cell>?.write(parcel: Parcel, flags: Int) {
        Cell.CellsListConverter.writeToParcel(this, parcel)
    }

    fun readCells(parcel: Parcel): List<Cell>? = create(parcel)

    fun writeCells(value: List<Cell>?, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}
