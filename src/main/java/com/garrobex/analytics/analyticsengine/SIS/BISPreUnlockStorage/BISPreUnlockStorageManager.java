/*
 * Keeps a small key-value store in memory and mirrors it to a file through the native read, write
 * and exists calls. load() is the only method here that calls NativeLoader.ensureLoaded. It parses
 * the file's JSON into the contents map and keeps the two crash arrays as separate JSONArray
 * fields. Each change (putInt, putBoolean, addCrash, remove, retainKnownKeys) serializes the whole
 * contents map and queues it on a single-thread executor, so file writes leave the caller's thread
 * and run in the order they were queued. Getters read only the in-memory state and fall back to
 * -1, false or null.
 */
package com.garrobex.analytics.analyticsengine.SIS.BISPreUnlockStorage;

import com.solmetro.gd.strings.StringChecks;
import com.solmetro.gd.nativeinit.NativeLoader;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BISPreUnlockStorageManager {

    /**
     * Runs native writes one at a time in submission order. Every task carries a full snapshot, so
     * the last queued write decides what the file holds.
     */
    private ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    /**
     * The only keys retainKnownKeys keeps; every other key, the crash arrays included, is dropped.
     */
    private static final String[] allowedKeys = {
            "AnalyticsEntitlementStatus",
            "BISEntitlementStatus",
            "isLocationPermissionGranted",
            "isNeverAskAgainSelected",
            "BISConsentStatus",
            "isLocationDenyOptionSelectedExplicitLy"
    };
    /**
     * Holds the file's top-level JSON object, with nested objects and arrays turned into maps and
     * lists by toMap. ConcurrentHashMap throws NullPointerException on a null key.
     */
    private ConcurrentHashMap<String, Object> contents = new ConcurrentHashMap<>();
    private JSONArray crashArray = new JSONArray();
    /**
     * Filled only by load; nothing in this class appends to it, though getCrashes reads it under
     * the key nativeCrashArray.
     */
    private JSONArray nativeCrashArray = new JSONArray();

    /*************************
    * NATIVE METHODS TO INTERACT WITH BISPREUNLOCKSTORAGE FILE
     ************************/
    public native String readPreUnlockStorageFileContent();
    public native boolean writeContentToPreUnlockStorage(String content);
    public native boolean checkIfPreUnlockFileExist();

    /**********************
    * INTERACTING WITH THE IN-MEMORY JSON DATA
    **********************/
    private void scheduleWrite(final String content) {
        if (null == writeExecutor || writeExecutor.isShutdown()) {
            writeExecutor = Executors.newSingleThreadExecutor();
        }

        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                writeContentToPreUnlockStorage(content);
            }
        });
    }


    /**
     * Recurses through toList and toMap so no org.json container is left at any depth; scalar
     * values are copied as they are.
     */
    private List<Object> toList(JSONArray array) throws JSONException {
        final List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            // turn child arrays and objects into maps/list recursively
            if (value instanceof JSONArray) {
                value = toList((JSONArray)value);
            }
            else if (value instanceof JSONObject) {
                value = toMap((JSONObject)value);
            }
            list.add(value);
        }
        return list;
    }

    private ConcurrentHashMap<String, Object> toMap(JSONObject object) throws JSONException {
        final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        final Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            Object value = object.get(key);
            // turn child arrays and objects into maps/list recursively
            if (value instanceof JSONArray) {
                value = toList((JSONArray)value);
            }
            else if (value instanceof JSONObject) {
                value = toMap((JSONObject)value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * JSONObject wraps the nested maps, lists and the crash JSONArray back into JSON, so the file
     * gets the whole store each time.
     */
    private String toJsonString() {
        return new JSONObject(contents).toString();
    }

    /**
     * Builds a new map of only the allowed keys and swaps it in whole. Example: {BISConsentStatus,
     * crashArray, otherKey} becomes {BISConsentStatus}. A null or empty map returns early and
     * queues no write.
     */
    public void retainKnownKeys() {
        if (contents == null || contents.isEmpty()) {
            return;
        }
        Iterator<String> keys = contents.keySet().iterator();
        List<String> knownKeysList = Arrays.asList(allowedKeys);
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        while (keys.hasNext()) {
            final String key = keys.next();
            if (knownKeysList.contains(key)) {
                map.put(key, contents.get(key));
            }
        }
        contents = map;
        //removing crash logs as well
        crashArray = new JSONArray();
        scheduleWrite(toJsonString());
    }

    //INT
    public int getInt(final String key){
        if(StringChecks.isNullOrEmpty(key)){
            return -1;
        }
        // -1 covers an empty key, a missing key and an empty map, so a stored -1 looks like no
        // value; hasKey tells them apart. A value that is not an Integer makes the cast throw
        // ClassCastException.
        return (contents != null && !contents.isEmpty() && contents.containsKey(key)) ? ((Integer)contents.get(key)).intValue() : -1;
    }

    public void putInt(final String key, final int value){
        if(StringChecks.isNullOrEmpty(key)){
            return;
        }
        // An unchanged value returns before any write is queued. The cast expects an Integer under
        // this key.
        if(hasKey(key)) {
            if(value == ((Integer) contents.get(key)).intValue()) {
                return;
            }
        }
        contents.put(key, value);
        scheduleWrite(toJsonString());
    }

    //Crash Array - Array of Strings
    public ArrayDeque<String> getCrashes(String crashArrayKey){

        if(StringChecks.isNullOrEmpty(crashArrayKey)){
            return null;
        }
        JSONArray storedArray = null;
        // Only these two keys select an array; any other key leaves storedArray null and the
        // method returns null.
        if ("crashArray".equals(crashArrayKey)){
            storedArray = crashArray;
        } else if ("nativeCrashArray".equals(crashArrayKey)) {
            storedArray = nativeCrashArray;
        }
        if (storedArray != null && storedArray.length() > 0){
            // Copies the elements oldest first into a new deque, so the caller's changes don't
            // touch the stored array. A JSONException while reading turns the whole result into
            // null.
            ArrayDeque<String> crashArray = new ArrayDeque<>();
            try {
                for(int i = 0; i < storedArray.length(); i++) {
                    crashArray.add(storedArray.getString(i));
                }
            }catch (JSONException exception) {
                return null;
            }
            return crashArray;
        }

        return null;
    }

    public void addCrash(String crashArrayKey, String crashLog){

        if(StringChecks.isNullOrEmpty(crashArrayKey)){
            return;
        }
        // Only crashArray takes new entries; any other key, nativeCrashArray included, is ignored.
        if ("crashArray".equals(crashArrayKey)){
            if (crashArray != null){
                crashArray.put(crashLog);
                // Caps the log at five by dropping the oldest entry: after a sixth put the length
                // is 6, index 0 is removed and five remain.
                if (crashArray.length() > 5){
                    crashArray.remove(0);
                }
                contents.put(crashArrayKey, crashArray);
                scheduleWrite(toJsonString());
            }
        }
    }

    //BOOLEAN
    public boolean getBoolean(String booleanItemKey){
        if(StringChecks.isNullOrEmpty(booleanItemKey)){
            return false;
        }
        // A missing key, an empty key or an empty map all read as false; a value that is not a
        // Boolean makes the cast throw.
        return (contents != null && !contents.isEmpty() && contents.containsKey(booleanItemKey)) ? ((Boolean)contents.get(booleanItemKey)).booleanValue() : false;
    }

    public void putBoolean(String itemKey, boolean itemValue) {
        if(StringChecks.isNullOrEmpty(itemKey)){
            return;
        }
        if(contents == null){
            return;
        }
        if(hasKey(itemKey)) {
            if(itemValue == ((Boolean)contents.get(itemKey)).booleanValue()) {
                return;
            }
        }
        contents.put(itemKey, itemValue);
        scheduleWrite(toJsonString());
    }

    //check if particular Key has value/Exist
    public boolean hasKey(String key) {
        // Unlike the other accessors this does not check the key first, so a null key reaches
        // containsKey and throws.
        return contents != null ? contents.containsKey(key) : false;
    }

    public void remove(String itemKey) {
        if(StringChecks.isNullOrEmpty(itemKey)){
            return;
        }
        if(contents == null || contents.isEmpty()){
            return;
        }
        if(contents.containsKey(itemKey)) {
            contents.remove(itemKey);
        }
        // The snapshot is taken after the removal, so the file loses the key; a write is queued
        // even when the key was absent.
        final String content = toJsonString();
        if(("crashArray").equals(itemKey)){
            crashArray = new JSONArray();
        }
        scheduleWrite(content);
    }

    // Deserialize a JSON-object into our member's contents
    public void load() {
        NativeLoader.ensureLoaded();
        if(checkIfPreUnlockFileExist()) {
            final String decrypted = readPreUnlockStorageFileContent();
            try {
                // Invalid JSON lands in the catch, leaving contents and both arrays as they were
                // before load.
                final JSONObject json = new JSONObject(decrypted);
                // contents gets list copies of the crash arrays, while the fields keep the
                // JSONArray objects that getCrashes and addCrash use.
                contents = toMap(json);
                if (json.has("crashArray")) {
                    crashArray = json.getJSONArray("crashArray");
                }
                if (json.has("nativeCrashArray")) {
                    nativeCrashArray = json.getJSONArray("nativeCrashArray");
                }
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
