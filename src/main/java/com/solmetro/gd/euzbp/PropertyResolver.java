/*
 * Looks up a string value by name from one of three sources, chosen by a one-letter type: the
 * native property map from OSCheckUtils, Java system properties, or a static field read through
 * reflection. A miss or a failure gives an empty string rather than null.
 */
package com.solmetro.gd.euzbp;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gt.util.OSCheckUtils;

import java.lang.reflect.Field;
import java.util.Map;

public final class PropertyResolver {

    private static PropertyResolver instance;

    private PropertyResolver() {
    }

    /**
     * Created on the first call and reused afterwards, with no locking.
     */
    public static PropertyResolver getInstance() {
        if(instance == null) {
            instance = new PropertyResolver();
        }
        return instance;
    }

    // Source types: native properties, system properties, static field
    private String modeNative = "n";
    private String modeSystem = "s";
    private String modeStatic = "j";

    /**
     * type must not be null, because type.equals would throw here. An unrecognized type returns
     * the empty string.
     */
    public String resolve(String localName, String type) {
        String ret = "";
        if (type.equals(modeNative)) {
            if (localName == null || localName.isEmpty()) {
                return ret;
            }
            Map<String, String> attributes = OSCheckUtils.getInstance().getNativeProperties();
            GDLog.DBGPRINTF(19,"CustomLayoutControl attr = "+localName+"\n");
            ret = attributes.get(localName);
            if (ret == null) {
                return "";
            }
        } else if (type.equals(modeSystem)){
            if (localName == null || localName.isEmpty()) {
                return ret;
            }
            GDLog.DBGPRINTF(19,"CustomLayoutControl attr = "+localName+"\n");
            ret = System.getProperty(localName);
            if (ret == null) {
                return "";
            }
        } else if (type.equals(modeStatic)){
            GDLog.DBGPRINTF(16,"CustomLayoutControl attr = "+localName+"\n");
            try {
                // Splits at the last dot, so "a.b.C.NAME" gives class "a.b.C" and field "NAME". A
                // null name or a name with no dot throws, and the catch turns that into an empty
                // string.
                int dotPos = localName.lastIndexOf('.');
                String fieldName = localName.substring(dotPos + 1);
                String className = localName.substring(0, dotPos);
                Class clazz = Class.forName(className);
                Field field = clazz.getDeclaredField(fieldName);

                // Passing the Class object as the target works only for static fields, since
                // reflection ignores the target for them. Instance fields, inaccessible fields and
                // null values throw and fall through to the catch.
                ret = field.get(clazz).toString();
            } catch (Throwable e) {
                GDLog.DBGPRINTF(12," CustomLayoutControl error  = "+localName+"\n");                
                ret = "";
            }
            if (ret == null) {
                return "";
            }
        }
        return ret;
    }
}
