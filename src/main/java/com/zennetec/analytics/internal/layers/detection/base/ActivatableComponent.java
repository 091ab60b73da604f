/*
 * Runs a component that is either active or inactive: start builds and registers its
 * DetectionAction components and calls onStart, while stop unregisters them, drops every bus
 * subscription owned by this instance and calls onStop. Boolean conditions added through
 * addCondition drive start and stop as their values change, and start will not activate while any
 * of them currently reads false. Subclasses supply createComponents, onStart and onStop, and
 * subscribe through the helper methods so that stop can remove all their subscriptions at once.
 * start, stop and isActive share one lock, so the active flag and the component array change
 * together.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.os.Handler;

import com.zennetec.analytics.ClassHierarchy;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.internal.legacy.RemoteClient;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;
import com.zennetec.analytics.internal.utils.broadcasts.Completion;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.broadcasts.EventReceiver;
import com.zennetec.analytics.internal.utils.observables.Observable2;
import com.zennetec.analytics.internal.utils.observables.SubscriptionBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for components that start and stop together.
 */
public abstract class ActivatableComponent {
    private boolean active;
    /**
     * Every condition must read true for start to proceed; with none added, start is never blocked
     * by conditions.
     */
    private List<Observable2<Boolean>> conditions = new ArrayList<>(1);
    /**
     * Rebuilt from createComponents on each start and left in place after stop.
     */
    private DetectionAction[] components;
    protected EventBus broadcastBus;

    /**
     * Called for each value the subscribed condition delivers; a true value still starts only if
     * every other condition also reads true.
     */
    private void onConditionChanged(Boolean active) {
        if (active) start();
        else stop();
    }

    protected ActivatableComponent(EventBus broadcastBus) {
        this.broadcastBus = broadcastBus;
    }

    public <T> void subscribe(Class<T> type, EventReceiver<T> receiver, Handler handler) {
        // The owner is this instance, which lets stop remove the subscription through
        // unregisterOwner; Integer.MIN_VALUE is the priority used when none is given.
        broadcastBus.register(this, type, receiver, handler, Integer.MIN_VALUE, true);
    }
    /** Subscribe to a shared Observable watching a condition. */
    public void addCondition(Observable2<Boolean> condition, Handler handler) {
        new SubscriptionBuilder<Boolean>()
                .withFlags(9, this::onConditionChanged)
                .withHandler(handler)
                .subscribe(condition);

        // Kept so that start can check the condition's current value, not only react to its
        // changes.
        conditions.add(condition);
    }

    public synchronized boolean isActive() {
        return active;
    }

    public <T> void subscribePrioritized(Class<T> type, EventReceiver<T> receiver, Handler handler, int priority) {
        broadcastBus.register(this, type, receiver, handler, priority, true);
    }
    public <T> void subscribeWithoutHandler(Class<T> type, EventReceiver<T> receiver, int priority) {
        broadcastBus.register(this, type, receiver, null, priority, true);
    }

    public final synchronized void start() {
        // Repeated calls while active do nothing, so components are never registered twice.
        if (active) return;

        try {
            for (Observable2<Boolean> condition : conditions) {
                // Leaves the component inactive, without error, as soon as one condition reads
                // false.
                if (!condition.getValue()) return;
            }

            // Set before the components are built and onStart runs, so it stays true if a later
            // step throws and is caught below.
            active = true;

            components = createComponents();
            if (components != null) {
                for (DetectionAction component : components) component.register();
            }

            onStart();

            Logger.log(1, RemoteClient.unscramble(""), toString());
        } catch (Throwable t) {
            // Any failure during start is logged rather than thrown to the caller.
            SdkLogger.logError(t, ClassHierarchy.unscramble(""));
        }
    }

    public void publish(BusEvent event) {
        broadcastBus.dispatchNonSticky(event);
    }

    public <T> void subscribeDefault(Class<T> type, EventReceiver<T> receiver) {
        broadcastBus.register(this, type, receiver, null, Integer.MIN_VALUE, true);
    }
    /** Drop all subscriptions and stop the component. */
    public final synchronized void stop() {
        // Mirrors start: nothing happens unless the component is active.
        if (!active) return;

        try {
            active = false;

            if (components != null) {
                for (DetectionAction component : components) component.unregister();
            }

            // Removes every registration made with this instance as owner, including those from
            // the subscribe helpers.
            broadcastBus.unregisterOwner(this);

            onStop();

            Logger.log(1, RemoteClient.unscramble(""), toString());
        } catch (Throwable t) {
            SdkLogger.logError(t, ClassHierarchy.unscramble(""));
        }
    }

    protected void onStart() { }
    protected void onStop() { }
    public void publishTracked(BusEvent event, Completion completion) {
        broadcastBus.dispatchTracked(event, completion);
    }

    /**
     * Returns a string of the same length, filled from the last character backward by XOR-ing
     * characters alternately with two fixed values; a null argument or a non-String argument
     * throws.
     */
    public static String unscramble(Object p) {
        String pm=(String)p;int l=pm.length();char c[]=new char[l];while(l-->0){c[l]=
                (char)(pm.charAt(l)^106);if(l-->0)c[l]=(char)(pm.charAt(l)^28);}return new String(c);
    }

    /**
     * The default has no components, so start only runs onStart; when a subclass returns an array,
     * each entry is registered on start and unregistered on stop.
     */
    public DetectionAction[] createComponents() { return null; }}
