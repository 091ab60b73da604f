package com.garrobex.security.threat;

import android.content.Intent;

import com.solmetro.gd.GDLocalBroadcastManager;
import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.utils.GDSDKState;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Singleton over native threat state. On a wiped container or a native failure, every query
 * answers Low or "no threat" rather than throwing.
 */
public class ThreatStatus {
    // This action is sent to get informed that the threat state has been changed.
    // The state is passed as ThreatType enum with the following key: "type"
    public static final String ACTION_THREAT_STATE_NOTIFICATION = "BBDThreatStatusNotification";

    private native boolean nI(String methodName);
    private native boolean nP(ThreatType type);
    private native ThreatLevel nO();

    private static ThreatStatus instance;

    private ThreatStatus()
    {
        // The constructor looks up the marked method by reflection. If several methods are marked,
        // the last one returned wins.
        Method methods[] = this.getClass().getDeclaredMethods();
        Method smnTemp = null;

        for(Method m: methods)
        {
            if (m.getAnnotation(StateChangeMarker.class) != null)
            {
                smnTemp = m;
            }
        }

        // This check runs only when assertions are enabled. Without them, a missing marker makes
        // getName() throw below, and the catch turns that into a failed construction.
        assert(smnTemp != null);

        try {
            nI(smnTemp.getName());
        } catch (Throwable t) {
            GDLog.DBGPRINTF(12, "threat.ThreatStatus" + t.getStackTrace()[0].getMethodName() + ":" + t);
            // This is thrown so that getInstance() can catch it and return null instead of
            // failing.
            throw new ExceptionInInitializerError();
        }
    }

    /**
     * Synchronized so that only one instance is ever built. After a failed construction this
     * returns null, and the next call tries again.
     */
    public synchronized static ThreatStatus getInstance() {
        if (instance == null) {
            try {
                instance = new ThreatStatus();
            } catch (ExceptionInInitializerError e) {
                instance = null;
            }
        }
        return instance;
    }

    /*
     * Found by its annotation in the constructor; its name is passed to nI().
     */

    @StateChangeMarker
    private void notifyStateChanged(ThreatType type){
        GDLog.DBGPRINTF(14, "threat.ThreatStatus", "Threat state has been changed to " + type.name() + "\n");
        // The ThreatType travels under the "type" key, as ACTION_THREAT_STATE_NOTIFICATION
        // describes, on the local broadcast manager.
        Intent intent = new Intent (ACTION_THREAT_STATE_NOTIFICATION);
        intent.putExtra("type",type);
        GDLocalBroadcastManager.getInstance().sendBroadcast(intent);
    }

    /*
     * Returns Low when the container is wiped or the native query fails.
     */
    public ThreatLevel getOverallThreatLevel()
    {
        // The wipe is checked before any native call, so a wiped container never reaches nO().
        if (GDSDKState.getInstance().isWiped()) {
            return ThreatLevel.Low;
        }
        else {
            try {
                return nO();
            } catch (Throwable t) {
                GDLog.DBGPRINTF(12, "threat.ThreatStatus" + t.getStackTrace()[0].getMethodName() + ":" + t);
                return ThreatLevel.Low;
            }
        }
    }


    /**
     * Get threat information for the given threat type.
     *
     * @param type Threat type for which information is desired.
     * @return An instance of Threat object that describes the threat or null if there is no threat
     */
    public Threat getThreat(ThreatType type)
    {
        if (GDSDKState.getInstance().isWiped()) {
            return null;
        }

        boolean bCheck;

        try {
            bCheck = nP(type);
        } catch (Throwable t) {
            GDLog.DBGPRINTF(12, "threat.ThreatStatus" + t.getStackTrace()[0].getMethodName() + ":" + t);
            return null;
        }

        // Null covers both a native failure and "no threat", so callers cannot tell them apart.
        if (!bCheck) {
            return null;
        }

        Threat threat = null;

        switch (type) {
            case ThreatApplicationSecurity:  threat = new ThreatApplicationSecurity(); break;
            case ThreatAppMalware:           threat = new ThreatAppMalware();          break;
            case ThreatAppSideload:          threat = new ThreatAppSideload();         break;
            case ThreatDeviceSecurity:       threat = new ThreatDeviceSecurity();      break;
            case ThreatDeviceSoftware:       threat = new ThreatDeviceSoftware();      break;
            case ThreatGeoZone:              threat = new ThreatGeoZone();             break;
            case ThreatIdentity:             threat = new ThreatIdentity();            break;
            case ThreatNetworkSecurity:      threat = new ThreatNetworkSecurity();     break;
            case ThreatWiFiSecurity:         threat = new ThreatWiFiSecurity();        break;
            // A type with no case here returns null even when nP() reported a threat.
            default: break;
        }

        return threat;
    }

    /**
     * Returns a list of active threats.
     * @return list of active threats otherwise an empty list if there are none, or null when wiped
     */
    public Vector<Threat> getThreat()
    {
        // The vector is allocated before the wipe check, but a wiped container returns null, not
        // an empty vector.
        Vector<Threat> threats  = new  Vector<>();
        if (GDSDKState.getInstance().isWiped()) {
            return null;
        }
        for (ThreatType type : ThreatType.values())
        {
            // Each getThreat(type) call checks the wipe again and makes its own native call. The
            // list holds plain Threat(type) objects, not the subclass instances.
            if (getThreat(type) != null) {
                threats.add(new Threat(type));
            }
        }
        return threats;
    }

    /**
     * RUNTIME retention is required; otherwise getAnnotation() in the constructor finds nothing.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    private @interface StateChangeMarker {}
}
