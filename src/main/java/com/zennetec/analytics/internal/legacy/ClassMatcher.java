/*
 * Static layer over ClassHierarchy for reading and writing fields and calling methods by name.
 * getFieldValue, getDeclaredFieldValue and readValue all make the same call, so none of them is
 * limited to fields declared on the target's own class. Failures to find or reach a member come
 * back as the checked exceptions declared. An exception thrown by a called method comes back as
 * InvocationTargetException.
 */
package com.zennetec.analytics.internal.legacy;

import com.zennetec.analytics.ClassHierarchy;

import java.lang.reflect.InvocationTargetException;

/**
 * Reflection by name for the legacy path: fields and methods are looked up over the class and its
 * superclasses, as ClassHierarchy does.
 */
public final class ClassMatcher {
    private ClassMatcher() {
    }

    public static Object getFieldValue(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        return ClassHierarchy.getField(target, name);
    }

    public static Object getDeclaredFieldValue(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        return ClassHierarchy.getField(target, name);
    }

    public static Object readValue(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        return ClassHierarchy.getField(target, name);
    }

    public static void setFieldValue(Object target, String name, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        // The write uses the same lookup by name as the reads, so it changes the first field of
        // that name found on the class or its superclasses.
        ClassHierarchy.setField(target, name, value);
    }

    /** Calls the method of that name with the arguments given, none when null. */
    public static Object callMethod(Object target, String name, Object[] args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Unlike invokeMethod, no parameter types or count are given here, so the method is picked
        // by name and by the arguments passed.
        return ClassHierarchy.invokeMember(target, name, args);
    }

    /** The parameters are told either by their number (an Integer) or by their types (a Class array). */
    public static Object invokeMethod(Object target, String name, Object parameters, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return ClassHierarchy.invokeMethod(target, name, parameters, args);
    }

    // The hidden texts are kept as written; nothing is decoded here.
    public static String decode(Object text) {
        // Returns the argument cast to String, null included; any other type throws
        // ClassCastException.
        return (String) text;
    }
}
