/*
 * Holds three optional client-refresh settings that Gson fills from the JSON keys in the
 * annotations, and carries them through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must use the same order: a presence int and then the value for enabled,
 * a plain string for refreshScope, then a presence int and the value for prefetchCount. equals,
 * hashCode and toString all use the same three fields.
 */
package com.zennetec.sdk.properties.mobileProperties

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ClientRefreshMobilePropertyEntity(
    @SerializedName("isEnabled")
    val enabled: Boolean? = null,
    @SerializedName("refreshScope")
    val refreshScope: String? = null,
    @SerializedName("prefetchCount")
    val prefetchCount: Int? = null,
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A null Boolean writes only a 0, while a set one writes 1 and then its value, so
    // enabled=false becomes the two ints 1, 0.
    parcel.writeInt(if (enabled == null) 0 else 1)
    if (enabled != null) {
      parcel.writeInt(if (enabled) 1 else 0)
    }
    // writeString can carry null by itself, which is why refreshScope has no separate presence
    // int.
    parcel.writeString(refreshScope)
    // Same presence scheme as enabled: prefetchCount=5 writes 1, 5 and null writes just 0.
    parcel.writeInt(if (prefetchCount == null) 0 else 1)
    if (prefetchCount != null) {
      parcel.writeInt(prefetchCount)
    }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR =
        object : Parcelable.Creator<ClientRefreshMobilePropertyEntity> {
          // Each nullable value is preceded by an int telling whether it is present.
          override fun createFromParcel(parcel: Parcel): ClientRefreshMobilePropertyEntity =
              ClientRefreshMobilePropertyEntity(
                  if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                  parcel.readString(),
                  if (parcel.readInt() != 0) parcel.readInt() else null,
              )

          override fun newArray(size: Int): Array<ClientRefreshMobilePropertyEntity?> =
              arrayOfNulls(size)
        }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClientRefreshMobilePropertyEntity) return false

    if (enabled != other.enabled) return false
    if (refreshScope != other.refreshScope) return false
    if (prefetchCount != other.prefetchCount) return false

    return true
  }

  override fun hashCode(): Int {
    // Kotlin's hashCode on a nullable value gives 0 for null, so an unset enabled hashes like the
    // other absent fields.
    var result = enabled.hashCode()
    result = 31 * result + (refreshScope?.hashCode() ?: 0)
    result = 31 * result + (prefetchCount?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ClientRefreshMobilePropertyEntity(featureEnabled=$enabled, clientRefreshScope=$refreshScope, prefetchCount=$prefetchCount)"
  }
}
