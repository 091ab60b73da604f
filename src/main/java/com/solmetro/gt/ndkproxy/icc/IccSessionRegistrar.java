/*
 * Lazily created, process-wide registry that maps a session id to its IccSession. add rejects an
 * id that is already present by throwing SessionAlreadyExists, and find and remove return null for
 * an unknown id. Only getInstance is synchronized; add, find and remove take no lock.
 */
package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.HashMap;

public final
class
    IccSessionRegistrar
{
    private static IccSessionRegistrar _instance;

    private HashMap<String, IccSession> _map;

    private final static String TAG = "IccSessionRegistrar::";

    protected IccSessionRegistrar() {
        GTLog.DBGPRINTF(16, TAG, "IccSessionRegistrar()\n");
        _map = new HashMap<String, IccSession> (4);
    }

    public
    static
    synchronized
    IccSessionRegistrar getInstance()
    {
        if (_instance == null) {
            _instance = new IccSessionRegistrar ();
        }
        return _instance;
    }

    @SuppressWarnings("serial")
    public
    class
        SessionAlreadyExists
        extends Exception
    {
    }

    public
    void
    add (String id, IccSession iccSession)
        throws SessionAlreadyExists
    {
        // The first session added for an id stays until it is removed; HashMap also accepts a null
        // id once.
        if (_map.containsKey(id)) {
            throw new SessionAlreadyExists ();
        }

        _map.put (id, iccSession);
    }

    public
    IccSession
    find (String id)
    {
        return _map.get (id);
    }

    public
    IccSession
    remove (String id)
    {
        return _map.remove(id);
    }

}
