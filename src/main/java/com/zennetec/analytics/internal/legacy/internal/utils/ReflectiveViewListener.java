package com.zennetec.analytics.internal.legacy.internal.utils;

import android.view.View;

import com.zennetec.analytics.internal.legacy.ClassMatcher;
import com.zennetec.analytics.internal.legacy.ErrorReporter;
import com.zennetec.analytics.internal.legacy.ErrorStrings;
import com.zennetec.analytics.Logger;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * An owner to allow for handling of reflective listener interfaces.
 */
@SuppressWarnings("deprecation")
public final class ReflectiveViewListener {
    /**
     * The target to reflect upon
     */
    private final Object target;

    public ReflectiveViewListener(Object target) {
        this.target = target;
    }

    public void setListener(final Action tally) {
        try {
            Runnable r = tally::run;

            //Load the listener interface type
            Class listener = Class.forName(ArrayUtils.decode(""));

            //Only void methods and one known boolean method can be proxied
            final Class[] proxyInterfaces = {listener};
            for(Method m : listener.getDeclaredMethods()) {
                if (m.getReturnType() != void.class && (m.getReturnType() != boolean.class || !m.getName().equals(ErrorStrings.decodeString("")))) {
                    ErrorReporter.report(new RuntimeException(), ArrayUtils.decode(""));
                    return;
                }
            }

            //Make our proxy invocation handler to call our runnable
            Object listenerObject = Proxy.newProxyInstance(ClassLoader.getSystemClassLoader(), proxyInterfaces, new RunnableInvocationHandler(this, r));

            //Set the new listener
            ClassMatcher.invokeMethod(target, ErrorStrings.decodeString(""), proxyInterfaces, listenerObject);
        } catch (Exception ex) {
            Logger.debug(ArrayUtils.decode(""), ex.toString());
        }
    }

    public View getView() {
        View view = null;
        try {
            view = (View) ClassMatcher.readValue(target, ErrorStrings.decodeString(""));
        } catch (Exception ignored) {}
        return view;
    }
}
