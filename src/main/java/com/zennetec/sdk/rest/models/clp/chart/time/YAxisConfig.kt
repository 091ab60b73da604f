/*
 * Wraps an optional Y under the JSON key "y" and parcels it behind a presence flag. writeToParcel
 * writes 1 and then the Y fields, or only 0 when it is null. The private constructor reads the
 * flag first.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public open class YAxisConfig (
    @SerializedName("y")
    var yConfiguration: Y?= null
) : Parcelable{
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<YAxisConfig> = object : Parcelable.Creator<YAxisConfig> {
            override fun createFromParcel(`in`: Parcel): YAxisConfig {
                return YAxisConfig(`in`)
            }

            override fun newArray(size: Int): Array<YAxisConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A 0 flag means no Y bytes follow, so Y.CREATOR is called only when data was written for it.
     */
    private constructor(m: Parcel) : this(
        yConfiguration = if (m.readInt() == 0) null else Y.CREATOR.createFromParcel(m)
    )

    override fun describeContents()=0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (yConfiguration != null) 1 else 0))
        // Y writes its fields straight into the same parcel, right after the flag.
        yConfiguration?.writeToParcel(dest, flags)
    }
}
