/*
 * Keeps one process-wide registry of third-party ids, keyed by name, where each entry also records
 * whether the user supplied it. Ids are added through setId, or through generateId, which builds
 * one from a random UUID. A consumer collects them with takeIds, which can swap in a fresh map so
 * later ids start a new batch. Each method locks the manager and also the current map, so writes
 * and the swap in takeIds are serialized. ThirdPartyId turns an entry into a JSON object with
 * three fields.
 */
package com.zennetec.analytics;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 3rd party ids of the session, by system name, until the session payload takes them.
 */
final class ThirdPartyIdManager {
    private static ThirdPartyIdManager instance;

    /**
     * Replaced, not cleared, by takeIds(true), so a map already handed out keeps the entries it
     * had at that moment.
     */
    private HashMap<String, ThirdPartyId> ids = new HashMap<>();

    private ThirdPartyIdManager() {
    }

    /**
     * Lazily creates the single instance; the static synchronized modifier keeps two threads from
     * each building one.
     */
    public synchronized static ThirdPartyIdManager getInstance() {
        if (instance == null) {
            instance = new ThirdPartyIdManager();
        }
        return instance;
    }

    /**
     * Builds the id as prefix plus UUID, for example "x-" plus a 36-character UUID. A null prefix
     * adds nothing to the id but is still used as a null map key.
     */
    public String generateId(String prefix, boolean byUser) {
        String id = (prefix == null ? "" : prefix) + UUID.randomUUID().toString();
        setId(prefix, id, byUser);
        return id;
    }

    public synchronized void setId(String name, String id, boolean byUser) {
        synchronized (ids) {
            // A second id under the same name replaces the first one.
            ids.put(name, new ThirdPartyId(name, id, byUser));
        }
    }

    /**
     * With reset false, the caller gets the live map, which later setId and clear calls keep
     * changing.
     */
    public synchronized HashMap<String, ThirdPartyId> takeIds(boolean reset) {
        HashMap<String, ThirdPartyId> result = ids;

        if (reset) {
            synchronized (result) {
                ids = new HashMap<>();
            }
        }
        return result;
    }

    public synchronized void clear() {
        synchronized (ids) {
            ids.clear();
        }
    }

    /**
     * Immutable snapshot of one id; its JSON object holds the name, the id and the byUser flag.
     */
    static final class ThirdPartyId implements JsonSerializable {
        private final String name;
        private final String id;
        private final boolean byUser;

        ThirdPartyId(String name, String id, boolean byUser) {
            this.name = name;
            this.id = id;
            this.byUser = byUser;
        }

        @Override
        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();

            json.put(ScrambledStrings.unscramble(""), name);
            json.put(ScrambledStrings.unscramble(""), id);
            json.put(ScrambledStrings.unscramble(""), byUser);

            return json;
        }
    }
}
