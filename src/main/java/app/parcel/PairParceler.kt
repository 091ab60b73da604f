/*
 * Parcelize Parceler for lists of Pair, plus extensions for single pairs and sorted sets of them.
 * Each pair is wrapped with Parcels, and a collection is written as its count followed by the
 * pairs.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.utils.parcelable.Pair
import org.parceler.Parcels
import kotlinx.parcelize.Parceler
import java.util.TreeSet

object PairParceler : Parceler<List<Pair>> {
    override fun create(parcel: Parcel): List<Pair> = parcel.readPairList()
    override fun List<Pair>.write(parcel: Parcel, flags: Int) = this.writePairList(parcel, flags)

    fun Parcel.readPair(): Pair? = Parcels.unwrap<Pair>(readParcelable(Pair::class.java.classLoader))
    fun Pair?.writePair(parcel: Parcel, flags: Int) = parcel.writeParcelable(Parcels.wrap(this), flags)

    fun Parcel.readPairList(): List<Pair> {
        return mutableListOf<Pair>().apply {
            // Pairs that unwrap to null are skipped, so the list can be shorter than the written
            // count.
            repeat(readInt()) {
                readPair()?.let { pair -> add(pair) }
            }
        }
    }

    fun List<Pair>.writePairList(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        forEach { it.writePair(parcel, flags) }
    }

    fun Parcel.readPairSet(): TreeSet<Pair> {
        // The sorted set orders pairs by Pair's comparison, and pairs that compare equal collapse
        // into one, so the set can hold fewer pairs than were written.
        return TreeSet<Pair>().apply {
            repeat(readInt()) {
                readPair()?.let { pair -> add(pair) }
            }
        }
    }

    fun TreeSet<Pair>.writePairSet(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        forEach { it.writePair(parcel, flags) }
    }
}
