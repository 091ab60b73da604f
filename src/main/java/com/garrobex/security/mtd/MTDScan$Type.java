/*
 * Enum of scan kinds, each with an integer code; the static block fills typeMap after all
 * constants exist, so fromCode can map a code back to its constant.
 */
package com.garrobex.security.mtd;

import java.util.HashMap;
import java.util.Map;

/**
 * Types of scan
 */
public enum MTDScan$Type {
    /**
     * Invalid
     */
    INVALID(-1),

    /**
     * Scan file contents
     */
    APK_SCAN(0),

    /**
     * Scan URL
     */
    URL_SCAN(1),

    /**
     * iOS side-loaded apps
     */
    IOS_SIDELOAD(2);


    private static final Map<Integer, MTDScan$Type> typeMap = new HashMap<Integer, MTDScan$Type>();
    private  final int code;

    private MTDScan$Type(int code) {
        this.code = code;
    }
    /**
     * Codes outside -1 to 2, such as 3, return null.
     */
    public final static MTDScan$Type fromCode(int code) {
        return typeMap.get(code);
    }

    public int getCode() {
        return code;
    }

    static {
        for (MTDScan$Type type : MTDScan$Type.values()) {
            typeMap.put(type.code, type);
        }
    }
}
