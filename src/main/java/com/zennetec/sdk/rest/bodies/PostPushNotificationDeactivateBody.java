/*
 * Gson request body carrying the platform and push token to deactivate, sent as "platform" and
 * "token".
 */
package com.zennetec.sdk.rest.bodies;

public class PostPushNotificationDeactivateBody
{
   private String platform;

   private String token;

   public PostPushNotificationDeactivateBody(String platform, String token) {
      this.platform = platform;
      this.token = token;
   }
}
