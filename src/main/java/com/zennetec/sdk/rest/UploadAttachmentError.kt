/*
 * Holds the message and detail of a failed attachment upload as Gson reads them from JSON. Both
 * strings are parcelled in a fixed order and read back in that same order, and equals, hashCode
 * and toString all use both fields even though detail is private.
 */
package com.zennetec.sdk.rest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UploadAttachmentError(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("detail")
    private val detail: String? = null,
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // This order, message then detail, must match the two readString calls in createFromParcel, or
    // the values are swapped.
    parcel.writeString(message)
    parcel.writeString(detail)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR =
        object : Parcelable.Creator<UploadAttachmentError> {
          override fun createFromParcel(parcel: Parcel): UploadAttachmentError =
              UploadAttachmentError(
                  parcel.readString(),
                  parcel.readString(),
              )

          override fun newArray(size: Int): Array<UploadAttachmentError?> = arrayOfNulls(size)
        }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UploadAttachmentError) return false

    if (message != other.message) return false
    if (detail != other.detail) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the two string hashes with the usual factor of 31, with a missing string counting
    // as 0.
    var result = message?.hashCode() ?: 0
    result = 31 * result + (detail?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "UploadAttachmentError(message=$message, detail=$detail)"
  }
}
