/*
 * Records that a user was attached to a session at a given offset, and renders that as JSON with
 * the user id, the start time and the user's custom attributes. SessionImpl creates these in
 * transitionTo and attachUser.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import com.zennetec.analytics.internal.layers.lifecycle.users.User;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class SessionEventRecord
implements SessionInfo {
       final SessionImpl session;
       private final User user;
       private final long startTime;

       public SessionEventRecord(SessionImpl sessionImpl, long l, User user) {
              this.session = sessionImpl;
              this.startTime = l;
              this.user = user;
       }

       @Override
       public long getStartTime() {
              return this.startTime;
       }

       @Override
       public User getUser() {
              return this.user;
       }

       @Override
       public JSONObject toJson() throws JSONException {
              JSONObject jSONObject = new JSONObject();
              // A null id becomes a fixed anonymous marker, so AppUserId is always set.
              String string = this.user.getId() != null ? this.user.getId() : "SNAnalytics_Anonymous";
              jSONObject.put("AppUserId", (Object)string);
              // The offset comes from SessionImpl: 0 for the scheduled transition, or elapsedNow()
              // from attachUser, which is -1 when there is no foreground start.
              jSONObject.put("StartTime", this.getStartTime());
              JSONObject jSONObject2 = new JSONObject();
              for (Map.Entry<String, Object> entry : this.user.getAttributes().snapshot().entrySet()) {
                     jSONObject2.put(entry.getKey(), entry.getValue());
              }
              jSONObject.put("CustomProperties", (Object)jSONObject2);
              return jSONObject;
       }
}
