/*
 * Singleton created on first use. reset drops the held instance, so the next getInstance builds a
 * new one, while callers that still hold the old reference keep using it. getInstance and reset
 * both synchronize on the class, so a reset cannot interleave with creation. The static text
 * methods return their argument cast to String.
 */
package com.zennetec.analytics.internal.legacy;

/**
 * The legacy event dispatcher. Only the text members its callers use are written here.
 */
public final class EventDispatcher2 {
    private static EventDispatcher2 instance;

    private EventDispatcher2() {
    }

    public static synchronized EventDispatcher2 getInstance() {
        if (instance == null) {
            instance = new EventDispatcher2();
        }
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }

    public void dispatch(Keys key, Object value, Object first, Object second) {
    }

    public void dispatchCustomEvent(String name) {
    }


    // The hidden texts are kept as written; nothing is decoded here.
    public static String decodeString(Object text) {
        return (String) text;
    }

    public static String unscramble(Object text) {
        return (String) text;
    }
}
