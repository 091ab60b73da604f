/*
 * Wraps one optional client-refresh entity so it can be read from JSON and passed in a Parcel.
 * writeToParcel writes a presence int and then the nested entity's fields inline, and
 * createFromParcel reads that int and hands the rest of the parcel to the nested CREATOR.
 */
package com.zennetec.sdk.properties.mobileProperties

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MobilePropertiesEntity(
    @SerializedName("clientRefresh")
    val clientRefresh: ClientRefreshMobilePropertyEntity? = null,
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (clientRefresh == null) 0 else 1)
    // The nested entity is written inline without a class name, so the reader has to call
    // ClientRefreshMobilePropertyEntity.CREATOR directly and cannot use readParcelable.
    clientRefresh?.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR =
        object : Parcelable.Creator<MobilePropertiesEntity> {
          override fun createFromParcel(parcel: Parcel): MobilePropertiesEntity =
              MobilePropertiesEntity(
                  if (parcel.readInt() == 0) null
                  else ClientRefreshMobilePropertyEntity.CREATOR.createFromParcel(parcel),
              )

          override fun newArray(size: Int): Array<MobilePropertiesEntity?> = arrayOfNulls(size)
        }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MobilePropertiesEntity) return false

    if (clientRefresh != other.clientRefresh) return false

    return true
  }

  override fun hashCode(): Int {
    // Gives 0 when clientRefresh is absent, which matches equals treating two empty wrappers as
    // equal.
    return clientRefresh?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "MobilePropertiesEntity(clientRefresh=$clientRefresh)"
  }
}
