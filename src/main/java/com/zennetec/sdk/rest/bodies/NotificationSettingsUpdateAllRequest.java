/*
 * Gson request body with one "enable_notifications" flag that turns all notifications on or off.
 * The constructor sets it, and the accessor pair reads or changes it before sending.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public final class NotificationSettingsUpdateAllRequest
{
   @SerializedName("enable_notifications")
   private boolean enableNotifications;

   public  NotificationSettingsUpdateAllRequest(boolean enableNotifications)
   {
      this.enableNotifications = enableNotifications;
   }

   public final boolean getEnableNotifications()
   {
      return this.enableNotifications;
   }

   public final void setEnableNotifications(boolean enableNotifications)
   {
      this.enableNotifications = enableNotifications;
   }
}
