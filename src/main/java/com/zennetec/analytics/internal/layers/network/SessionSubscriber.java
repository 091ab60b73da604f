/*
 * Keeps UploadManager's session field in step with session state broadcasts. A normal event stores
 * the broadcast's session, which UploadManager later passes to each upload, while a sticky
 * delivery sets it to null.
 */
package com.zennetec.analytics.internal.layers.network;

import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateRequestBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.StickyReceiver;

final class SessionSubscriber implements StickyReceiver<SessionStateRequestBroadcast> {
    final UploadManager manager;

    SessionSubscriber(UploadManager uploadManager) {
        this.manager = uploadManager;
    }

    @Override
    public void onEvent(SessionStateRequestBroadcast sessionStateRequestBroadcast) throws Exception {
        this.manager.session = sessionStateRequestBroadcast.getSession();
    }

    @Override
    public void onStickyEvent(SessionStateRequestBroadcast sessionStateRequestBroadcast) {
        this.manager.session = null;
    }
}
