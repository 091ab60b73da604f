/*
 * Gson request body that sends a batch of queued write-back actions as the "SubmitActionRequests"
 * array, in the order of the given list.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostOfflineWriteBackActionsBody
{

   @SerializedName("SubmitActionRequests")
   private List<PostWriteBackActionBody> postWriteBackActionBodyList;

   public PostOfflineWriteBackActionsBody(List<PostWriteBackActionBody> postWriteBackActions)
   {
      this.postWriteBackActionBodyList = postWriteBackActions;
   }
}
