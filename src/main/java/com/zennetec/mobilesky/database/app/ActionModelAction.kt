/*
 * A push action that carries an ActionModel. Parcelize generates the Parcelable code. The custom
 * parcelers in WriteWith handle the notification entity and the action model, which are not
 * Parcelable themselves.
 */
package com.zennetec.mobilesky.database.app

import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import app.notification.PushNotificationParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import app.parcel.ActionModelParceler

@Parcelize
data class ActionModelAction(
  override val pushNotificationEntity: @WriteWith<PushNotificationParceler> PushNotificationEntity? = null,
  val pushActionId: String? = null,
  override val label: String? = null,
  override val foreground: Boolean? = false,
  override val type: String? = null,
  val actionModel: @WriteWith<ActionModelParceler> ActionModel? = null
) : PushAction(), Parcelable
