package com.zennetec.analytics;

import com.zennetec.analytics.internal.layers.api.broadcasts.ConfigurationsEvent;
import com.zennetec.analytics.internal.layers.api.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.TrackingLevelBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleController;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.network.broadcasts.UploadRequestEvent;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import testsupport.AppTestRunner;

import static org.junit.Assert.assertFalse;

/**
 * The analytics SDK's event bus and its lifecycle controller, on a bus of their own. (Cases of their own class:
 * AnalyticsSessionTest's app case times out when more cases run before it in its JVM.)
 */
@RunWith(AppTestRunner.class)
public class AnalyticsBusTest {

    /** Receivers taken off the bus by their owner, as a detector's are when it stops: the bus keeps no hold on the owner. */
    @Test
    public void ownerUnregisteredIsNotKept() throws Exception {
        EventBus bus = new EventBus();
        Object owner = new Object();
        bus.register(owner, BusEvent.class, event -> { }, null, EventBus.DEFAULT_PRIORITY, true);
        bus.unregisterOwner(owner);
        Field registry = EventBus.class.getDeclaredField("registry");
        registry.setAccessible(true);
        Field byOwner = registry.getType().getDeclaredField("receiversByOwner");
        byOwner.setAccessible(true);
        assertFalse("owner still held by the bus", ((Map<?, ?>) byOwner.get(registry.get(bus))).containsKey(owner));
    }

    /**
     * The SDK's session cleared (a session key broadcast naming none): the configurations, an upload request and a
     * tracking level that reach the lifecycle controller afterwards find no session and are taken without a fault.
     */
    @Test
    public void lifecycleEventsAfterSessionClearedFindNoSession() throws Exception {
        LifecycleState reporter = SdkLogger.reporter;
        EventBus bus = new EventBus();
        LifecycleController controller = new LifecycleController(bus, null);
        bus.dispatchNonSticky(new SessionBroadcast(null));
        try {
            for (BusEvent event : new BusEvent[]{new ConfigurationsEvent(new HashMap<>()),
                    new UploadRequestEvent(null, AnalyticsClient.getInstance()),
                    new TrackingLevelBroadcast(SNAnalyticsTrackingLevel.Full)}) {
                for (Method handler : LifecycleController.class.getDeclaredMethods()) {
                    if (Arrays.equals(handler.getParameterTypes(), new Class<?>[]{event.getClass()})) {
                        handler.setAccessible(true);
                        try {
                            handler.invoke(controller, event);
                        } catch (InvocationTargetException e) {
                            throw new AssertionError(event.getClass().getSimpleName() + ": " + e.getCause(), e.getCause());
                        }
                    }
                }
            }
        } finally {
            SdkLogger.reporter = reporter; // the controller made here set it
        }
    }
}
