/*
 * Backs the proxy listener that ReflectiveViewListener builds. One method name schedules the
 * stored callback on the main thread after 100 ms. Boolean methods return false, and every other
 * method returns null.
 */
package com.zennetec.analytics.internal.legacy.internal.utils;

import com.zennetec.analytics.internal.legacy.MainThreadRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class RunnableInvocationHandler implements InvocationHandler {
    final ReflectiveViewListener owner;
    final Runnable callback;

    RunnableInvocationHandler(ReflectiveViewListener owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals(com.zennetec.analytics.internal.utils.ElapsedTimer.decodeString(""))) {
            MainThreadRunner.runDelayed(callback, 100L);
        }
        // Returning null from a boolean-returning proxy method would throw NullPointerException on
        // unboxing.
        if (method.getReturnType() == boolean.class) {
            return false;
        }
        return null;
    }
}
