/*
 * Holds back store-driven uploads until a FlagBroadcast with a false flag sets paused, or until
 * the stored session is sticky. Each StoreChangedBroadcast replaces the pending upload with a
 * runnable that captures that moment's metrics flag and SDK state, and SessionSubscriber keeps the
 * session field current. The pending runnable is handed to the handler only when it exists and
 * either paused or forceUpload holds. Running it clears the pending slot before calling
 * Networker.upload.
 */
package com.zennetec.analytics.internal.layers.network;

import android.os.Handler;

import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.Networker;
import com.zennetec.analytics.ServiceRegistry;
import com.zennetec.analytics.internal.layers.common.BaseComponent;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateRequestBroadcast;
import com.zennetec.analytics.internal.layers.store.broadcasts.StoreChangedBroadcast;
import com.zennetec.analytics.internal.utils.CollectionUtils2;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

public final class UploadManager extends BaseComponent {
    private static final String TAG = "UploadManager";
    /**
     * Written by SessionSubscriber and passed as the last argument of each upload; null after a
     * sticky session request.
     */
    Session session;
    private Networker networker;
    private boolean paused;
    private Runnable pendingUpload;
    private boolean forceUpload;

    public UploadManager(EventBus eventBus, Handler handler, Networker networker) {
        super(eventBus, handler);
        this.networker = networker;
    }

    private void onVisibilityChanged(FlagBroadcast flagBroadcast) {
        // A false flag pauses, and entering the paused state is the only point where this method
        // tries the pending upload.
        this.paused = !flagBroadcast.isFlag();
        if (this.paused) {
            tryScheduleUpload();
        }
    }

    // Runs the pending upload only while paused or when the upload is forced.
    private void tryScheduleUpload() {
        if (this.pendingUpload == null || !(this.paused || this.forceUpload)) {
            if (this.pendingUpload == null) {
                Logger.logTagged(TAG, ServiceRegistry.decode(""));
                return;
            } else {
                Logger.logTagged(TAG, CollectionUtils2.decode(""));
                return;
            }
        }
        HandlerUtils.replaceOnHandler(getHandler(), this.pendingUpload);
    }

    private void onStoreChanged(StoreChangedBroadcast storeChangedBroadcast) {
        boolean hasMetrics = storeChangedBroadcast.getSession().hasMetrics();
        LifecycleState sdk = storeChangedBroadcast.getSession().getSdk();
        // A sticky session lets the next pending upload run even while not paused.
        this.forceUpload = storeChangedBroadcast.getSession().isSticky();
        this.pendingUpload = () -> uploadWhenReady(hasMetrics, sdk);
        tryScheduleUpload();
    }

    private void uploadWhenReady(boolean hasMetrics, LifecycleState lifecycleState) {
        performUpload(hasMetrics, lifecycleState);
    }

    private void performUpload(boolean hasMetrics, LifecycleState lifecycleState) {
        // Cleared so tryScheduleUpload finds nothing to post until the next store change.
        this.pendingUpload = null;
        this.networker.upload(lifecycleState, hasMetrics, this.session);
        this.forceUpload = false;
    }

    @Override
    public void onInit() {
        subscribe(StoreChangedBroadcast.class, storeChangedBroadcast -> onStoreChanged(storeChangedBroadcast));
        subscribe(SessionStateRequestBroadcast.class, new SessionSubscriber(this));
        subscribe(FlagBroadcast.class, flagBroadcast -> onVisibilityChanged(flagBroadcast), -2147483647);
    }
}
