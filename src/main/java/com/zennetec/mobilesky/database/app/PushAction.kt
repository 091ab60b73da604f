/*
 * The sealed base class for push notification actions. buildActions turns each entry of a
 * PushNotificationEntity's actions into one action, keeping their order. An entry of type
 * "write_back" becomes a WriteBackAction, and any other type becomes an ActionModelAction. Both
 * keep a reference to the source entity.
 */
package com.zennetec.mobilesky.database.app

sealed class PushAction() {
  abstract val pushNotificationEntity: PushNotificationEntity?
  abstract val label: String?
  abstract val foreground: Boolean?
  abstract val type: String?

  companion object {
    private fun createActionModelAction(entity: PushNotificationEntity, actions: PushNotificationEntity.Actions): PushAction = actions.run {
      ActionModelAction(
        pushNotificationEntity = entity,
        pushActionId = pushActionId,
        label = label,
        foreground = foreground,
        type = type,
        actionModel = actionModel
      )
    }

    private fun createWriteBackAction(entity: PushNotificationEntity, actions: PushNotificationEntity.Actions): PushAction = actions.run {
      // responseType is stored as textResponse, which NotificationActionBuilder compares against
      // "text_response".
      WriteBackAction(
        pushNotificationEntity = entity,
        pushActionId = pushActionId,
        label = label,
        foreground = foreground,
        type = type,
        context = context,
        textResponse = responseType,
        placeHolderText = placeHolderText
      )
    }

    fun buildActions(pushNotificationEntity: PushNotificationEntity): List<PushAction> {
      val list = mutableListOf<PushAction>()

      pushNotificationEntity.actions.forEach {
        // A null or unknown type is not rejected; it becomes an ActionModelAction.
        if (it.type == "write_back") {
          list.add(createWriteBackAction(pushNotificationEntity, it))
        } else {
          list.add(createActionModelAction(pushNotificationEntity, it))
        }
      }

      return list
    }
  }
}
