/*
 * Gson request body registering a push token for a platform. Either value may be null, and with
 * default Gson settings a null one is omitted.
 */
package com.zennetec.sdk.rest.bodies;

import androidx.annotation.Nullable;

public class PostPushNotificationRegistrationBody
{
   private String platform;

   private String token;

   public PostPushNotificationRegistrationBody(@Nullable String platform, @Nullable String token) {
      this.platform = platform;
      this.token = token;
   }
}
