/*
 * Base for components that talk over a shared EventBus. The subscribe overloads register receivers
 * with this component as owner, publish and publishTracked dispatch events, and dispose removes
 * those receivers. The constructor calls onInit after storing bus and handler. An override of
 * onInit therefore runs before the subclass's own field initializers and constructor body.
 */
package com.zennetec.analytics.internal.layers.common;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;
import com.zennetec.analytics.internal.utils.broadcasts.Completion;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.broadcasts.EventReceiver;

/**
 * Base class for any major component inside the SDK
 */
public class BaseComponent {
	protected final EventBus bus;
	private final Handler handler;

	public BaseComponent(EventBus bus, Handler handler) {
		this.bus = bus;
		this.handler = handler;
		onInit();
	}

	public <T> void subscribe(Class<T> clazz, EventReceiver<T> eventReceiver, Handler handler) {
		// Uses the handler passed in rather than the component's own. Integer.MIN_VALUE is the
		// priority every overload uses when none is given.
		bus.register(this, clazz, eventReceiver, handler, Integer.MIN_VALUE, true);
	}

	public EventBus getBus() {
		return bus;
	}


	/**
	 * Every overload passes true as the final register argument. They differ only in which handler
	 * and priority are used.
	 */
	public <T> void subscribe(Class<T> clazz, EventReceiver<T> eventReceiver, Handler handler, final int receiverPriority) {
		bus.register(this, clazz, eventReceiver, handler, receiverPriority, true);
	}

	public <T> void subscribe(Class<T> clazz, EventReceiver<T> eventReceiver, final int receiverPriority) {
		bus.register(this, clazz, eventReceiver, handler, receiverPriority, true);
	}

	/**
	 * Disposes the event receivers and the handler associated with this component
	 */
	public final void dispose() {
		// Receivers are removed first, then the handler's looper is quit, then onDispose runs
		// last. Quitting the looper stops its message loop for every handler bound to that looper,
		// not only this component's.
		bus.unregisterOwner(this);
		if (handler != null) {
			handler.getLooper().quit();
		}
		onDispose();
	}

	protected <T extends BusEvent> void publishTracked(T event, Completion completion) {
		// Unlike publish, hands the bus a Completion together with the event.
		bus.dispatchTracked(event, completion);
	}

	protected void onDispose() {
		// Classes can override if needed
	}

	protected void onInit() {
		// Classes can override if needed
	}

	protected <T extends BusEvent> void publish(T event) {
		bus.dispatchNonSticky(event);
	}

	/**
	 * Subscribes to an event on this component's handler
	 */
	public <T> void subscribe(Class<T> clazz, EventReceiver<T> eventReceiver) {
		bus.register(this, clazz, eventReceiver, handler, Integer.MIN_VALUE, true);
	}

	public final Handler getHandler() {
		return handler;
	}

	/**
	 * Same scheme as the other decoders, with different keys. The last character is XORed with
	 * 0x7c and the one before with 0x43, alternating back to index 0.
	 */
	public static String unscramble(Object msg) {
		String text = (String) msg;
		int length = text.length();
		char[] chars = new char[length];
		// Walks backwards, alternating between two XOR keys
		for (int i = length - 1; i >= 0; i -= 2) {
			chars[i] = (char) (text.charAt(i) ^ 0x7c);
			if (i - 1 >= 0) {
				chars[i - 1] = (char) (text.charAt(i - 1) ^ 0x43);
			}
		}
		return new String(chars);
	}
}
