/*
 * Converts between Java values and JSON messages that carry a request, a response or an error. On
 * the way out, the construct methods build the message object, and addObjectToArray and
 * addObjectToJSONObject recurse through maps, ArrayLists and byte arrays, wrapping each in a
 * tagged object whose "__jsonclass__" value is [type name, [payload]]. On the way in,
 * parseMessageObject sorts a message by which keys it has and fills the caller's boxes.
 * parseObjectFromJson and the parse helpers undo the tagging, and a top-level JSON null becomes
 * the BundleKeys null marker. Every method is static and no state is kept between calls.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.util.Base64;

import com.solmetro.gt.icc.BundleKeys;
import com.solmetro.gt.icc.GTBox;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final
class
    IccJsonCommandProcessor
{
    private static final String TAG = "IccJsonCommandProcessor";

    // useful json message attributes
    static final String kMsgRequestID = "id";
    static final String kMsgServiceID = "service-id";
    static final String kMsgMethod = "method";
    static final String kMsgParams = "params";
    static final String kMsgResultValue = "result";
    static final String kMsgError = "error";
    static final String kMsgCode = "code";
    static final String kMsgCustom = "custom";
    static final String kMsgVersion = "version";
    static final String kMsgMessage = "message";
    static final String kMsgData = "data";

    // special JSON attributes describing typed values (byte arrays and dictionaries)
    static final String kJsonClass = "__jsonclass__";
    static final String kDataType = "Uint8Array";
    static final String kDictionaryType = "Object";

    /**
     * Appends one value and returns the same array so calls can chain. Null and the BundleKeys
     * null marker become JSON null; any Map, an ArrayList or a byte[] becomes a structure;
     * anything else, including Lists that are not ArrayList, is passed to put as it is.
     */
    private static
    JSONArray addObjectToArray (JSONArray array, Object object)
        throws JSONException
    {
        if (object == null || BundleKeys.isNullBundleKeys (object)) {
            array.put(JSONObject.NULL);
        } else {
            if (object instanceof Map<?,?>) {
                array.put(createDictionaryStructure ((Map<String, Object>) object));
            } else if (object instanceof ArrayList) {
                array.put(createArrayStructure ((ArrayList<Object>) object));
            } else if (object instanceof byte[]) {
                array.put(createDataStructure ((byte[]) object));
            } else {
                array.put(object);
            }
        }
        return array;
    }

    /**
     * Same conversion as addObjectToArray, but stores the result under key in obj and returns obj.
     */
    private static
    JSONObject addObjectToJSONObject (JSONObject obj, String key, Object val)
        throws JSONException
    {
        if (val == null || BundleKeys.isNullBundleKeys(val)) {
            obj.put(key, JSONObject.NULL);
        } else {
            if (val instanceof Map<?,?>) {
                obj.put(key, createDictionaryStructure((Map<String, Object>) val));
            } else if (val instanceof ArrayList) {
                obj.put(key, createArrayStructure((ArrayList<Object>) val));
            } else if (val instanceof byte[]) {
                obj.put(key, createDataStructure((byte[]) val));
            } else {
                obj.put(key, val);
            }
        }
        return obj;
    }

    /**
     * Produces a plain, untagged JSON array; element order is kept and nested values recurse
     * through addObjectToArray. A null input gives null.
     */
    private static
    JSONArray createArrayStructure (ArrayList<Object> arrayArgument)
        throws JSONException
    {
        JSONArray payload;

        if (arrayArgument == null) {
            payload = null;
        } else {
            payload = new JSONArray ();
            int i, size;
            for (i = 0 , size = arrayArgument.size (); i < size; i ++) {
                Object obj = arrayArgument.get(i);
                payload = addObjectToArray(payload, obj);
            }
        }

        return payload;
    }

    /**
     * Tags bytes as Uint8Array with Base64 text; for example the bytes {1,2,3} give
     * {"__jsonclass__":["Uint8Array",["AQID\n"]]}, because DEFAULT flags wrap the output and end
     * it with a line break, which Base64.decode in parseData accepts.
     */
    private static
    JSONObject createDataStructure (byte[] byteArray)
        throws JSONException
    {
        JSONObject rv;

        if (byteArray == null) {
            rv = null;
        } else {
            rv = new JSONObject ();
            JSONArray messageObject = new JSONArray ();
            messageObject.put (kDataType);
            byte[] encoded = Base64.encode(byteArray, Base64.DEFAULT);
            String encodedString = new String (encoded);
            JSONArray array = new JSONArray ();
            array.put(encodedString);
            messageObject.put(array);
            rv.put (kJsonClass, messageObject);
        }

        return rv;
    }

    /**
     * Tags a map as Object; for example {"a":1} gives {"__jsonclass__":["Object",[{"a":1}]]}.
     * Values are converted recursively, in the map's own iteration order.
     */
    private static
    JSONObject createDictionaryStructure (Map<String, Object> dictionaryArgument)
        throws JSONException
    {
        JSONObject rv;

        if (dictionaryArgument == null) {
            rv = null;
        } else {
            rv = new JSONObject ();
            JSONArray messageObject = new JSONArray ();
            messageObject.put(kDictionaryType);
            JSONObject payload = new JSONObject ();
            Set<String> keys = dictionaryArgument.keySet ();
            for (String key : keys) {
                Object obj = dictionaryArgument.get(key);
                payload = addObjectToJSONObject (payload, key, obj);
            }

            JSONArray params = new JSONArray ();
            params.put(payload);
            messageObject.put(params);
            rv.put(kJsonClass, messageObject);
        }

        return rv;
    }

    /**
     * Decides whether the construct methods write a value at all. Null gives false, but the null
     * marker gives true and is written as JSON null. Types not listed here, such as Long or a Map
     * that is not a HashMap, also give false, so the key is left out of the message.
     */
    private static
    boolean
    isObjectValid (Object object)
    {
        boolean rv = false;
        if (object != null) {
            if (BundleKeys.isNullBundleKeys(object) ||
                    object instanceof Boolean || object instanceof Integer ||
                    object instanceof Float || object instanceof Double ||
                    object instanceof String) {
                rv = true;
            } else {
                if (object instanceof byte[] ||
                        object instanceof HashMap<?,?> || object instanceof ArrayList<?>) {
                    rv = true;
                }
            }
        }
        return rv;
    }

    /**
     * Inverse of createArrayStructure. JSON nulls become Java null, not the null marker, and
     * nested arrays recurse. An object element is tried as byte data and then as a dictionary; one
     * with no "__jsonclass__" array makes parseData throw JSONException.
     */
    private static
    ArrayList<Object>
    parseArray (JSONArray array)
        throws JSONException
    {
        ArrayList<Object> rv = new ArrayList<Object> ();
        int len = array.length();
        for (int i = 0; i < len; i++) {
            if (array.isNull(i)) {
                rv.add(null);
            } else {
                Object obj = array.get(i);
                if (obj instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) obj;
                    //check if this is a byte array
                    Object keyElement;
                    byte[] byteArray = parseData(jsonObject);
                    if (byteArray == null) {
                        //check if this is a dynamic dictionary
                        Map<String, Object> map = parseDictionary(jsonObject);
                        keyElement = map;
                    } else {
                        keyElement = byteArray;
                    }
                    // A tagged object of any other type name gives null from both parsers and is
                    // dropped, so the list can be shorter than the JSON array.
                    if (keyElement != null) {
                        rv.add(keyElement);
                    }
                } else {
                    if (obj instanceof JSONArray) {
                        ArrayList<Object> arr = parseArray ((JSONArray) obj);
                        rv.add(arr);
                    } else {
                        rv.add(obj);
                    }
                }
            }
        }
        return rv;
    }

    /**
     * Returns bytes only for the exact shape ["Uint8Array", [string]]; any other shape gives null.
     * It throws JSONException when "__jsonclass__" is missing or is not an array.
     */
    private static
    byte[] parseData (JSONObject jsonObject)
        throws JSONException
    {
        byte[] rv = null;
        JSONArray schemaElements = jsonObject.getJSONArray(kJsonClass);
        if (schemaElements.length () == 2) {
            Object obj = schemaElements.get(0);
            if (obj instanceof String && kDataType.equals ((String) obj)) {
                Object arrayObj = schemaElements.get(1);
                if (arrayObj instanceof JSONArray) {
                    JSONArray array = (JSONArray) arrayObj;
                    if (array.length () == 1) {
                        Object jsonData = array.get(0);
                        if (jsonData instanceof String) {
                            byte[] bytes = ((String)jsonData).getBytes();
                            //base64 encoded
                            rv = Base64.decode(bytes, Base64.DEFAULT);
                        }
                    }
                }
            }
        }
        return rv;
    }

    /**
     * Returns a map only for the shape ["Object", [object]]; any other shape gives null, and a
     * missing "__jsonclass__" array throws JSONException. Inside the map, JSON null becomes Java
     * null, arrays go through parseArray, tagged objects are parsed again, and other values are
     * kept as they are.
     */
    private static
    Map<String, Object>
    parseDictionary (JSONObject jsonObject)
        throws JSONException
    {
        Map<String, Object> rv = null;
        JSONArray schemaElements = jsonObject.getJSONArray(kJsonClass);
        if (schemaElements.length() == 2) {
            Object obj = schemaElements.get(0);
            if (obj instanceof String && kDictionaryType.equals((String) obj)) {
                Object arrayObj = schemaElements.get(1);
                if (arrayObj instanceof JSONArray) {
                    JSONArray array = (JSONArray) arrayObj;
                    if (array.length() == 1) {
                        Object jsonData = array.get(0);
                        if (jsonData instanceof JSONObject) {
                            rv = new HashMap<String, Object> (4);
                            JSONObject obj2 = (JSONObject) jsonData;

                            Iterator<String> keys = obj2.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();

                                Object element = obj2.get(key);
                                if (element == JSONObject.NULL) {
                                    rv.put(key, null);
                                } else {
                                    if (element instanceof JSONArray) {
                                        rv.put(key, parseArray((JSONArray) element));
                                    } else if (element instanceof JSONObject) {
                                        JSONObject jsonElement = (JSONObject) element;
                                        Object keyElement;
                                        byte[] byteArray = parseData(jsonElement);
                                        if (byteArray == null) {
                                            //check if this is a dynamic dictionary
                                            Map map = parseDictionary(jsonElement);
                                            keyElement = map;
                                        } else {
                                            keyElement = byteArray;
                                        }
                                        // A nested tagged object that is neither bytes nor a
                                        // dictionary leaves its key out of the map.
                                        if (keyElement != null) {
                                            rv.put(key, keyElement);
                                        }
                                    } else {
                                        rv.put(key, element);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return rv;
    }

    /**
     * Fills only the boxes that fit the message kind; a box whose field is missing or has the
     * wrong type keeps its previous value. It returns false only when none of "service-id",
     * "error" or "id" is present. An "error" value that is not a JSON object still returns true,
     * with no box set.
     */
    public static
    boolean parseMessageObject (String json_str,
                                GTBox<String> serviceId,
                                GTBox<String> requestId,
                                GTBox<String> version,
                                GTBox<String> message,
                                GTBox<String> method,
                                GTBox<Object> payload,
                                GTBox<Integer> code,
                                GTBox<Boolean> isCustom)
        throws JSONException
    {
        GTLog.DBGPRINTF(16, TAG, "IccJsonCommandProcessor.parseMessageObject\n");

        // Throws JSONException when the text is not a JSON object.
        JSONObject jsonObject = new JSONObject(json_str);

        Object idObj = jsonObject.opt(kMsgServiceID);
        Object reqIdObj = jsonObject.opt(kMsgRequestID);
        Object versionObj = jsonObject.opt(kMsgVersion);
        Object messageObj = jsonObject.opt(kMsgMessage);
        Object methodObj = jsonObject.opt(kMsgMethod);
        Object errorObj = jsonObject.opt(kMsgError);

        Object params = null;

        // A service-id makes the message a request even if it also has "error" or "result"; after
        // that, "error" wins over a plain response.
        if (idObj != null) {
            //request
            Object paramsObj = jsonObject.opt(kMsgParams);
            if (paramsObj != null) {
                params = parseObjectFromJson (paramsObj);
            }

            // requestId is set only when "id" is a String; for example "id": 7 is parsed as an
            // Integer and leaves the box unset.
            setValueIfValid (String.class, serviceId, idObj);
            setValueIfValid (String.class, requestId, reqIdObj);
            setValueIfValid (String.class, message, messageObj);
            setValueIfValid (String.class, version, versionObj);
            setValueIfValid (String.class, method, methodObj);
            setValueIfValid (Object.class, payload, params);
        } else {
            if (errorObj != null) {
                //error

                if (errorObj instanceof JSONObject) {
                    //parse error
                    JSONObject errorJsonObj = (JSONObject) errorObj;

                    // For errors the message comes from inside the error object and replaces the
                    // top-level value read above.
                    messageObj = errorJsonObj.opt(kMsgMessage);
                    Object codeObj = errorJsonObj.opt(kMsgCode);
                    Object customObj = errorJsonObj.opt(kMsgCustom);
                    Object dataObj = errorJsonObj.opt(kMsgData);
                    if (dataObj != null) {
                        params = parseObjectFromJson(dataObj);
                    }

                    setValueIfValid(String.class, requestId, reqIdObj);
                    setValueIfValid(String.class, message, messageObj);
                    // The code is taken only if the parser gives an Integer; a value it gives as
                    // Long or Double, such as 5.0, leaves the box unset.
                    setValueIfValid(Integer.class, code, codeObj);
                    setValueIfValid(Boolean.class, isCustom, customObj);
                    setValueIfValid(Object.class, payload, params);
                }
            } else {
                if (reqIdObj != null) {
                    //response
                    Object resultObj = jsonObject.opt(kMsgResultValue);
                    if (resultObj != null) {
                        params = parseObjectFromJson (resultObj);
                    }

                    setValueIfValid (String.class, requestId, reqIdObj);
                    setValueIfValid (Object.class, payload, params);
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A JSONObject is tried as a dictionary first and then as byte data, and an untagged one
     * throws JSONException from parseDictionary. JSON null becomes the BundleKeys null marker,
     * unlike nulls nested in arrays or maps. Strings, numbers and booleans are returned as they
     * are.
     */
    public static
    Object parseObjectFromJson (Object param)
        throws JSONException
    {
        Object rv = null;

        if (param instanceof JSONObject) {
            rv = parseDictionary((JSONObject) param);
            // check if this is an array buffer
            if (rv == null)
                rv = parseData((JSONObject) param);
        } else if (param instanceof JSONArray) {
            rv = parseArray((JSONArray) param);
        } else if (param == JSONObject.NULL) {
            rv = BundleKeys.getNullBundleKeys();
        } else {
            rv = param;
        }

        return rv;
    }

    /**
     * Builds {"error":{"code","custom","message","data"},"id"}, adding "data" only when
     * isObjectValid accepts it. JSONObject.put with a null value removes the key, so a null
     * message or reqId leaves that key out.
     */
    public static
    JSONObject constructICCErrorJson (String reqId, int errorCode,
                                      boolean custom,
                                      String message, Object data)
        throws JSONException
    {
        JSONObject rv = new JSONObject ();
        JSONObject error = new JSONObject ();
        error.put (kMsgCode, errorCode);
        error.put(kMsgCustom, custom);
        error.put(kMsgMessage, message);
        if (isObjectValid(data)) {
            error = addObjectToJSONObject(error, kMsgData, data);
        }

        rv.put(kMsgError, error);
        rv.put(kMsgRequestID, reqId);
        return rv;
    }

    /**
     * The method name comes from msg and goes under "method". A null reqID, serviceID, version or
     * msg leaves that key out, and "params" is written only for accepted types.
     */
    public static
    JSONObject constructICCRequestJson (String reqID, String serviceID,
                                        String version, String msg,
                                        Object params)
        throws JSONException
    {
        JSONObject rv = new JSONObject ();
        rv.put (kMsgRequestID, reqID);
        rv.put(kMsgServiceID, serviceID);
        rv.put(kMsgVersion, version);
        rv.put (kMsgMethod, msg);

        if (isObjectValid(params)) {
            rv = addObjectToJSONObject(rv, kMsgParams, params);
        }

        return rv;
    }

    /**
     * Builds {"id", "result"}; "result" is left out when isObjectValid rejects msg, for example a
     * null msg.
     */
    public static
    JSONObject constructICCResponseJson (String reqId, Object msg)
        throws JSONException
    {
        JSONObject rv = new JSONObject ();
        rv.put(kMsgRequestID, reqId);
        if (isObjectValid(msg)) {
            rv = addObjectToJSONObject (rv, kMsgResultValue, msg);
        }
        return rv;
    }

    /**
     * Stores object only when it is non-null and an instance of clazz, so the unchecked cast
     * cannot fail here; otherwise the box is not touched.
     */
    private static
    <T>
    void
    setValueIfValid (Class<T> clazz, GTBox<T> box, Object object)
    {
        if (object != null) {
            if (clazz.isInstance (object)) {
                T t = (T) object;
                box.setValue (t);
            }
        }
    }


}
