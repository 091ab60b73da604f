/*
 * Lets subclasses attach callbacks to lifecycle events of one owner: the constructor registers
 * with the owner's lifecycle, addListener files callbacks per event, and each annotated method
 * forwards its event to the callbacks stored for it, passing the owner. On destroy the callbacks
 * run first, then the observer detaches itself and drops the owner.
 */
package com.zennetec.mobilesky.ui.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SGLifecycleObserver<T extends LifecycleOwner> implements LifecycleObserver {
    private T owner;
    /**
     * Callbacks per event in adding order; duplicates are kept and run once per entry. ON_ANY
     * callbacks run for every event, alongside that event's own list.
     */
    private Map<Lifecycle.Event, List<LifecycleCallback<T>>> listeners = new HashMap<>();

    protected SGLifecycleObserver(@NonNull T owner) {
        // addObserver can deliver at once the events the owner has already passed; they find no
        // callbacks, since subclasses add theirs after this constructor returns, and owner is
        // still null here.
        owner.getLifecycle().addObserver(this);
        this.owner = owner;
    }


    private void dispatchEvent(Lifecycle.Event e) {
        // Events with no callbacks registered are skipped.
        if (!listeners.containsKey(e)) {
            return;
        }
        for (LifecycleCallback<T> cb : listeners.get(e)) {
            cb.invoke(owner);
        }
    }

    protected void addListener(Lifecycle.Event e, LifecycleCallback<T> cb) {
        if (!listeners.containsKey(e)) {
            listeners.put(e, new ArrayList<>());
        }
        listeners.get(e).add(cb);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void invokeAny() {
        dispatchEvent(Lifecycle.Event.ON_ANY);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void invokeCreate() {
        dispatchEvent(Lifecycle.Event.ON_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void invokeDestroy() {
        dispatchEvent(Lifecycle.Event.ON_DESTROY);
        // Detaching after the dispatch lets ON_DESTROY callbacks still receive the owner.
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
            owner = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void invokePause() {
        dispatchEvent(Lifecycle.Event.ON_PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void invokeResume() {
        dispatchEvent(Lifecycle.Event.ON_RESUME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void invokeStart() {
        dispatchEvent(Lifecycle.Event.ON_START);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void invokeStop() {
        dispatchEvent(Lifecycle.Event.ON_STOP);
    }

    public interface LifecycleCallback<T> {
        void invoke(T owner);
    }
}
