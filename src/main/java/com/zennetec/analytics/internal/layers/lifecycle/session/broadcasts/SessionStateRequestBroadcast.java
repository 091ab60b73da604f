/*
 * Bus event asking for a session to be moved to a SessionState, carrying both as public final
 * fields; its stickiness is SINGLE, where the changed event uses NONE.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;
import com.zennetec.analytics.internal.utils.RegexUtils;

@Subscribe
public final class SessionStateRequestBroadcast
extends BusEvent {
       public static final Stickiness STICKINESS = Stickiness.SINGLE;

       public SessionStateRequestBroadcast(Session session, SessionState sessionState) {
              this.session = session;
              this.state = sessionState;
       }

       /**
        * Returns the same object as the public session field.
        */
       public Session getSession() {
              return this.session;
       }

       @Override
       public String toString() {
              // Decoded prefix followed by the session's toString.
              return RegexUtils.decodeString("") + this.session;
       }

       public final Session session;
       public final SessionState state;
}
