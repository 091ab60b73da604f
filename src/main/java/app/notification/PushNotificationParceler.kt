/*
 * Lets a Parcelize class hold a PushNotificationEntity by wrapping it with Parcels.wrap into a
 * Parcelable on write, and unwrapping it with the entity's class loader on read.
 */
package app.notification

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.mobilesky.database.app.PushNotificationEntity
import org.parceler.Parcels

object PushNotificationParceler : kotlinx.parcelize.Parceler<PushNotificationEntity?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(parcel: Parcel): PushNotificationEntity? = Parcels.unwrap(
        parcel.readParcelable<Parcelable>(PushNotificationEntity::class.java.classLoader)
    ) as PushNotificationEntity?

    override fun PushNotificationEntity?.write(parcel: Parcel, type: Int) {
        parcel.writeParcelable(Parcels.wrap(this), type)
    }
}
