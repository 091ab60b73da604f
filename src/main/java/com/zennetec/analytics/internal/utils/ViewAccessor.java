/*
 * Wraps an object and calls methods on it by reflection. registerListener loads an interface by
 * name and checks that its declared methods fit the expected shape. It then builds a dynamic proxy
 * of that interface whose calls go to an AnalyticsTracker holding this accessor and a
 * ListenerAction around the callback, and passes the proxy to a method of the target. getView
 * calls a no-argument method on the target and returns its result as a View.
 */
package com.zennetec.analytics.internal.utils;

import android.view.View;

import com.zennetec.analytics.AnalyticsSession;
import com.zennetec.analytics.ClassHierarchy;
import com.zennetec.analytics.MethodStrings;
import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.Logger;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * General wrapper for calling methods using reflection on Views
 */

public final class ViewAccessor {

    /**
     * Can be of any type; it is reached only through the reflective calls below.
     */
    private final Object target;

    public ViewAccessor(Object target) {
        this.target = target;
    }

    /**
     * Every failure is logged and swallowed, so the caller cannot tell whether registration
     * happened.
     */
    public void registerListener(Callback listener) {
        try {
            final ListenerAction targetListener = new ListenerAction(this, listener);
            final Class<?> listenerType = Class.forName(AnalyticsSession.decodeString(""));
            final Class<?>[] interfaces = new Class[]{listenerType};
            // getDeclaredMethods lists only the interface's own methods, not inherited ones.
            final Method[] methods = listenerType.getDeclaredMethods();

            // sanity check to make sure the above logic works on the current version of the listener
            for (Method method : methods) {
                // Registration stops if any method returns something other than void, unless it is
                // a boolean method with the expected name; the error is logged with a new
                // RuntimeException and nothing is registered.
                if (method.getReturnType() != void.class &&
                        (method.getReturnType() != boolean.class || !method.getName().equals(MethodStrings.decodeString(""))))
                {
                    final RuntimeException exception = new RuntimeException();
                    SdkLogger.logError(exception, AnalyticsSession.decodeString(""));
                    return;
                }
            }

            // The interface must be visible from the system class loader, or newProxyInstance
            // throws IllegalArgumentException, which the catch below logs.
            final Object listenerProxy = Proxy.newProxyInstance(
                    ClassLoader.getSystemClassLoader(),
                    interfaces,
                    new AnalyticsTracker(this, targetListener)
            );

            // The interface array is passed along with the proxy, so the target method is matched
            // by that interface as its parameter type.
            ClassHierarchy.invokeMethod(target, MethodStrings.decodeString(""), interfaces, listenerProxy);
        } catch (Exception e) {
            Logger.log(AnalyticsSession.decodeString(""), e.toString());
        }
    }

    /**
     * Returns null on any exception, including a ClassCastException when the result is not a View.
     */
    public View getView() {
        try {
            return (View) ClassHierarchy.invokeNoArgs(target, MethodStrings.decodeString(""));
        } catch (Exception e) {
            return null;
        }
    }
}
