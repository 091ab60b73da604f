/*
 * Deserializes only objects whose classes were named when the stream was built. The constructor
 * records those class names, and each class descriptor read from the stream is checked against
 * that list before it is resolved.
 */
package com.solmetro.gt.util;

import com.solmetro.gt.ndkproxy.util.GTLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

public class FilteredObjectInputStream extends ObjectInputStream {

    private final List<String> allowedClassNames = new ArrayList<String>();

    public FilteredObjectInputStream(InputStream in, Class<?>... classes) throws IOException {
        super(in);
        for(Class<?> cls : classes)
        {
            allowedClassNames.add(cls.getName());
        }
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass osc)
            throws IOException, ClassNotFoundException {
        // Names are matched exactly, so any class whose descriptor appears in the stream, such as
        // a serializable superclass, must itself be listed.
        if(!allowedClassNames.contains(osc.getName())) {
            GTLog.DBGPRINTF(12, "class is not allowed: " + osc.getName());
            throw new InvalidClassException(osc.getName(), "class is not allowed");
        }

        return super.resolveClass(osc);
    }

}
