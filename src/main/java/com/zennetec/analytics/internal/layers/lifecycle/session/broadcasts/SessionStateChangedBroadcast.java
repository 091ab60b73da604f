/*
 * Bus event reporting that a session has reached a given state; SessionCallback holds one and
 * posts it from onFinish. Its stickiness is NONE, where the request event uses SINGLE. Equality
 * and hashing look only at the session.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionLifecycleManager;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.legacy.internal.utils.EncodedStrings;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

import java.util.Objects;

@Subscribe
public final class SessionStateChangedBroadcast
extends BusEvent {
       public static final Stickiness STICKINESS = Stickiness.NONE;

       public SessionStateChangedBroadcast(SessionLifecycleManager sessionLifecycleManager, Session session, SessionState sessionState) {
              this.session = session;
              this.state = sessionState;
       }

       @Override
       public boolean equals(Object object) {
              if (this == object) {
                     return true;
              }
              // Requires the exact class; a subclass can't exist since the class is final.
              if (object == null || SessionStateChangedBroadcast.class != object.getClass()) {
                     return false;
              }
              SessionStateChangedBroadcast sessionStateChangedBroadcast = (SessionStateChangedBroadcast)object;
              // Only the session is compared, so two events for the same session but different
              // states are equal; hashCode hashes the same field, keeping the two consistent.
              return this.session.equals(sessionStateChangedBroadcast.session);
       }

       @Override
       public int hashCode() {
              return Objects.hash(this.session);
       }

       @Override
       public String toString() {
              // Decoded prefix followed by the session's own toString.
              return EncodedStrings.decode("") + this.session;
       }

       private SessionLifecycleManager manager;
       public final Session session;
       public final SessionState state;
}
