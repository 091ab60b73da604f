package com.garrobex.security.mtd;

import java.util.HashMap;
import java.util.Map;

/**
 * Status of the scan
 */
public enum MTDScan$Status {
    /**
     * Unknown
     */
    UNKNOWN(-1),

    /**
     * Data collection in the Lite mode
     */
    LITE(0),

    /**
     * Data collection in the Full mode
     */
    FULL(1),

    /**
     * Apk scanning program is dormant
     */
    DORMANT(2),

    /**
     * Apk scanning program allows only the initial scan
     */
    INITIAL_SCAN_ONLY(4);

    /**
     * Filled by the static block, which runs after all constants exist, so fromCode works after
     * class initialisation.
     */
    private static final Map<Integer, MTDScan$Status> codeMap = new HashMap<Integer, MTDScan$Status>();
    private final int code;
    private MTDScan$Status(int code) {
        this.code = code;
    }
    /**
     * Codes without a constant, such as 3, return null and not UNKNOWN.
     */
    public final static MTDScan$Status fromCode(int code) {
        return codeMap.get(code);
    }
    static {
        for (MTDScan$Status status : MTDScan$Status.values()) {
            codeMap.put(status.code, status);
        }
    }
}
