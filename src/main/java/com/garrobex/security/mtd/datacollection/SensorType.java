/*
 * Gives each sensor kind a fixed numeric id and, when the enum loads, builds a reverse map from id
 * to constant.
 */
package com.garrobex.security.mtd.datacollection;

import java.util.HashMap;
import java.util.Map;

public enum SensorType {
    ANALYTICS_IDENTITY(1),
    BATTERY_SENSOR(2),
    APPLICATIONS_SENSOR(3),
    MALICIOUS_APPLICATIONS_SENSOR(4),
    DOCUMENTS_SENSOR(5),
    FILES_SENSOR(6),
    SYSTEM_PROPERTIES_SENSOR(7),
    LOGS_SENSOR(8),
    PROC_DATA_SENSOR(9),
    LIBRARIES_SENSOR(10),
    THREADS_SENSOR(11),
    NETWORKING_SENSOR(12),
    TRUSTED_SIGNING_IDENTITIES_SENSOR(13),
    DEVICE_ATTESTATION_SENSOR(14),
    SE_LINUX_STATUS_SENSOR(15),
    USB_STORAGE_SENSOR(16),
    GOOGLE_PLAY_SERVICES_VALIDITY_SENSOR(17),
    DEVICE_ADMIN_VALIDITY_SENSOR(18),
    STRONG_BOX_AVAILABILITY_SENSOR(19),
    DYNAMICS_INTEGRITY_SENSOR(20),
    KEY_CHAIN_STORE_SENSOR(21),
    BIDE_STATUS_SENSOR(22),
    BOOT_UPTIME_SENSOR(23),
    RUNTIME_INTEGRITY_SENSOR(24),
    CA_CERTIFICATES_SENSOR(25),
    ;

    private final int sensorId;

    /**
     * Raw map keyed by the boxed id; fromId(6) returns FILES_SENSOR, and an id with no constant,
     * such as 0, returns null.
     */
    private static Map sensorsById = new HashMap();

    static {
        for (SensorType t : SensorType.values()) {
            // The ids shown are all distinct; a repeated id would make the later constant replace
            // the earlier one in the map.
            sensorsById.put(t.sensorId, t);
        }
    }

    SensorType(int id) {
        this.sensorId = id;
    }

    static SensorType fromId(int id) {
        return (SensorType) sensorsById.get(id);
    }

    int getId() {
        return this.sensorId;
    }
};
