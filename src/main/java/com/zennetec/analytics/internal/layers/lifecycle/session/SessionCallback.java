/*
 * Completion hook that holds a SessionStateChangedBroadcast together with its manager, built ahead
 * of time and posted when onFinish is called.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateChangedBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.Completion;

final class SessionCallback
extends Completion {
       final SessionLifecycleManager manager;
       final SessionStateChangedBroadcast broadcast;

       SessionCallback(SessionLifecycleManager sessionLifecycleManager, SessionStateChangedBroadcast sessionStateChangedBroadcast) {
              this.manager = sessionLifecycleManager;
              this.broadcast = sessionStateChangedBroadcast;
       }

       /**
        * Each onFinish call posts the same broadcast object again.
        */
       @Override
       public void onFinish() {
              this.broadcast.post();
       }
}
