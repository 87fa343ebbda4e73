/*
 * Wraps org.json's opt readers so callers never receive null: absent objects, missing keys and
 * values of the wrong type all give a default.
 */
package io.dcloud.H5074A4C4.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/** Null-safe reads: a missing key or object gives "", 0 or an empty array / object. */
public class JsonUtils {
    public static String getString(JSONObject obj, String key) {
        return obj == null ? "" : obj.optString(key, "");
    }

    public static long getLong(JSONObject obj, String key) {
        // A missing key, or a value that cannot be read as a number, gives 0, just as a null
        // object does.
        return obj == null ? 0 : obj.optLong(key);
    }

    public static int getInt(JSONObject obj, String key) {
        return obj == null ? 0 : obj.optInt(key);
    }

    public static JSONArray getJSONArray(JSONObject obj, String key) {
        JSONArray array = obj == null ? null : obj.optJSONArray(key);
        // The empty array made here is new and not put into obj, so adding to it changes nothing
        // in obj.
        return array == null ? new JSONArray() : array;
    }

    public static JSONObject getJSONObject(JSONObject obj, String key) {
        JSONObject child = obj == null ? null : obj.optJSONObject(key);
        return child == null ? new JSONObject() : child;
    }

    /**
     * The index comes first here and in getIntAt, but last in getStringAt.
     */
    public static JSONObject getObjectAt(int index, JSONArray array) {
        JSONObject child = array == null ? null : array.optJSONObject(index);
        return child == null ? new JSONObject() : child;
    }

    public static int getIntAt(int index, JSONArray array) {
        return array == null ? 0 : array.optInt(index);
    }

    public static String getStringAt(JSONArray array, int index) {
        return array == null ? "" : array.optString(index, "");
    }
}
