/*
 * Gson request body that switches one notification channel on or off. It nests the channel's
 * sys_id and active flag under a "channel" object, e.g.
 * {"channel":{"sys_id":"abc","active":true}}.
 */
package com.zennetec.sdk.rest.bodies;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class PostNotificationSettingsUpdateBody
{
   @SerializedName("channel")
   NotificationSettingsChannelUpdateBody channelUpdateBody;

   public PostNotificationSettingsUpdateBody(@NonNull String channelSysId, boolean channelIsActive)
   {
      channelUpdateBody = new NotificationSettingsChannelUpdateBody(channelSysId, channelIsActive);
   }

   /**
    * Holder built only by the outer constructor; its two fields form the nested object.
    */
   private class NotificationSettingsChannelUpdateBody
   {
      @SerializedName("sys_id")
      String sysId;

      @SerializedName("active")
      boolean isActive;

      public NotificationSettingsChannelUpdateBody(@NonNull String sysId, boolean active)
      {
         this.sysId = sysId;
         this.isActive = active;
      }
   }
}
