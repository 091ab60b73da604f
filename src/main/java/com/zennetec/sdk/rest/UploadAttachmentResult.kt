/*
 * Holds the file name and sys_id of an uploaded attachment as Gson reads them from JSON. Both are
 * parcelled as two strings in a fixed order. Because the fields are private, callers can only
 * check through isSysIdEmpty whether an id came back.
 */
package com.zennetec.sdk.rest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UploadAttachmentResult(
    @SerializedName("file_name")
    private val fileName: String? = null,
    @SerializedName("sys_id")
    private val sysId: String? = null,
) : Parcelable {

  /**
   * True for both a missing and an empty id: sysId=null or "" gives true, and "abc" gives false.
   */
  val isSysIdEmpty: Boolean
    get() = sysId.isNullOrEmpty()

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The order fileName then sysId must match the two readString calls in createFromParcel.
    parcel.writeString(fileName)
    parcel.writeString(sysId)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR =
        object : Parcelable.Creator<UploadAttachmentResult> {
          override fun createFromParcel(parcel: Parcel): UploadAttachmentResult =
              UploadAttachmentResult(
                  parcel.readString(),
                  parcel.readString(),
              )

          override fun newArray(size: Int): Array<UploadAttachmentResult?> = arrayOfNulls(size)
        }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UploadAttachmentResult) return false

    if (fileName != other.fileName) return false
    if (sysId != other.sysId) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses the 31-factor combination, with a null name or id counting as 0, to stay consistent
    // with equals.
    var result = fileName?.hashCode() ?: 0
    result = 31 * result + (sysId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "UploadAttachmentResult(fileName=$fileName, sysId=$sysId)"
  }
}
