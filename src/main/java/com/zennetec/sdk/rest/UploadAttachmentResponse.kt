/*
 * Holds an attachment upload response (result, error and session) that is built only by Gson from
 * JSON. Instead of writing each field, it parcels itself as one JSON string: writeToParcel calls
 * the companion's Parceler write, and CREATOR calls create to parse the string back. Both
 * directions use the Gson instance taken from the ServiceNow singleton. toAlerts turns the
 * session's notifications into AlertModel values.
 */
package com.zennetec.sdk.rest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.models.AttachmentSessionResponse
import com.zennetec.sdk.rest.models.NotificationType
import com.zennetec.sdk.rest.models.actions.AlertModel
import kotlinx.parcelize.Parceler

/**
 * With a private constructor and no setters for error or session, instances come only from Gson
 * deserialization through fromJson or create.
 */
class UploadAttachmentResponse private constructor() : Parcelable {
  @SerializedName("result")
  var result: UploadAttachmentResult? = null
    private set

  @SerializedName("error") private var error: UploadAttachmentError? = null

  @SerializedName("session") private var session: AttachmentSessionResponse? = null

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    write(dest, flags)
  }

  /**
   * Returns "" when error is absent or has no message, so callers never get null.
   */
  fun getErrorMessage(): String = (error?.message).orEmpty()

  /**
   * Reads notifications from session with !!, so the response must contain a session; each alert
   * gets an empty first argument and the notification text.
   */
  fun toAlerts(): List<AlertModel> {
    return session!!.notifications.map { notification ->
      AlertModel(
          "",
          notification.text,
          when (notification.type) {
            // ERROR and INFO map to their alert types, and any other notification type gives a
            // null alert type.
            NotificationType.ERROR -> AlertModel.AlertType.error
            NotificationType.INFO -> AlertModel.AlertType.info
            else -> null
          },
      )
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UploadAttachmentResponse) return false

    if (result != other.result) return false
    if (error != other.error) return false
    if (session != other.session) return false

    return true
  }

  override fun hashCode(): Int {
    var result1 = result?.hashCode() ?: 0
    result1 = 31 * result1 + (error?.hashCode() ?: 0)
    result1 = 31 * result1 + session!!.hashCode()
    return result1
  }

  override fun toString(): String {
    return "UploadAttachmentResponse(result=$result, error=$error, session=$session)"
  }

  // Instances are parcelled as their JSON form.
  companion object Companion : Parceler<UploadAttachmentResponse> {
    @JvmField
    val CREATOR: Parcelable.Creator<UploadAttachmentResponse> =
        object : Parcelable.Creator<UploadAttachmentResponse> {
          // Delegates to the companion's create, so parcelling and unparcelling both go through
          // the same JSON form.
          override fun createFromParcel(parcel: Parcel): UploadAttachmentResponse = create(parcel)

          override fun newArray(size: Int): Array<UploadAttachmentResponse?> = arrayOfNulls(size)
        }

    /**
     * The lazy delegate fetches Gson from the app component on first use, not when the class
     * loads.
     */
    private val gsonLazy = lazy { ServiceNow.getInstance().appComponent.gson }
    val gson: Gson
      get() = gsonLazy.value

    override fun create(parcel: Parcel): UploadAttachmentResponse {
      // Reads the single string written by write and parses it with the same Gson instance.
      return gson.fromJson(parcel.readString(), UploadAttachmentResponse::class.java)
    }

    fun fromJson(response: String): UploadAttachmentResponse {
      return gson.fromJson(response, UploadAttachmentResponse::class.java)
    }

    override fun UploadAttachmentResponse.write(parcel: Parcel, flags: Int) {
      // Serializes the whole object, private fields included, into one string, which is the only
      // thing create reads back.
      gson.toJson(this).also { parcel.writeString(it) }
    }
  }
}
