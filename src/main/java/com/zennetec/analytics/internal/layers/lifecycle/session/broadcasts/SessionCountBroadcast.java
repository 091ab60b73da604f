/*
 * Bus event pairing a session with a counter that increment() raises by one and getCount() reads.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionLifecycleManager;
import com.zennetec.analytics.internal.legacy.internal.utils.MapHelpers;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

public final class SessionCountBroadcast
extends BusEvent {
       public SessionCountBroadcast(SessionLifecycleManager sessionLifecycleManager, Session session) {
              this.session = session;
       }

       public void increment() {
              this.count=this.count + 1;
       }

       public Session getSession() {
              return this.session;
       }

       @Override
       public String toString() {
              // Decoded prefix followed by the session's toString.
              return MapHelpers.decodeString("") + this.session;
       }

       public int getCount() {
              return this.count;
       }

       private Session session;
       /**
        * Starts at the int default 0, so getCount equals the number of increment calls; it is a
        * plain field with no synchronization.
        */
       private int count;
}
