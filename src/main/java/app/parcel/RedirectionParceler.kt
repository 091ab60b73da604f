/*
 * Parcelize Parceler for a nullable Redirection that delegates to this package's readRedirection
 * and writeRedirection extensions. It also has same-named plain helpers that call create and
 * write.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.general.Redirection
import kotlinx.parcelize.Parceler

object RedirectionParceler : Parceler<Redirection?> {
    override fun create(parcel: Parcel): Redirection? {
        return parcel.readRedirection()
    }

    override fun Redirection?.write(parcel: Parcel, flags: Int) {
        this.writeRedirection(parcel, flags)
    }

    fun readRedirection(parcel: Parcel): Redirection? = create(parcel)

    fun writeRedirection(value: Redirection?, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}
