package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import serialization.ParcelSerializer

/**
 * Delegates to the list converter; flags are not passed on.
 */
object CellListParceler : ParcelSerializer<List<Cell>?> {
    override fun read(parcel: Parcel): List<Cell>? {
        return Cell.CellsListConverter.readFromParcel(parcel)
    }

    override fun write(cellList: List<Cell>?, parcel: Parcel, flags: Int) {
        Cell.CellsListConverter.writeToParcel(cellList, parcel)
    }
}
