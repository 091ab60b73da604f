/*
 * The push action built for "write_back" entries. It carries a context record and reply settings.
 * NotificationActionBuilder uses textResponse to decide whether to offer an inline text reply, and
 * uses placeHolderText as the label of that reply field.
 */
package com.zennetec.mobilesky.database.app

import android.os.Parcelable
import com.zennetec.sdk.rest.bodies.ContextRecord
import app.notification.PushNotificationParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

@Parcelize
data class WriteBackAction(
  override val pushNotificationEntity: @WriteWith<PushNotificationParceler> PushNotificationEntity? = null,
  val pushActionId: String? = null,
  override val label: String? = null,
  override val foreground: Boolean? = false,
  override val type: String? = null,
  val context: ContextRecord? = null,
  val textResponse: String? = null,
  val placeHolderText: String? = null
) : PushAction(), Parcelable
