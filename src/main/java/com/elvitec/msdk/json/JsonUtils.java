package com.elvitec.msdk.json;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Get string from json with checking
     * @param json - main json object
     * @param key - key from jsonObject
     * @return string
     */
    public static String getString(JSONObject json, String key) {
        String returnString = null;
        if (json != null && key != null) {
            try {
                // A missing key gives "" rather than null; null comes back only when json or key
                // is null. Non-string values are returned as their text.
                returnString = json.optString(key, "");
            } catch (Exception ex) {
            }
        }
        return returnString;
    }

    /**
     * Get int from json with checking
     * @param json - main json object
     * @param key - key from jsonObject
     * @return int
     */
    public static int getInt(JSONObject json, String key) {
        int returnInt = 0;
        if (json != null && key != null) {
            String str;
            try {
                str = json.optString(key, "");
            } catch (Exception ex) {
                return returnInt;
            }
            // A missing key gives 0, and so does text such as "abc", "null" or "1.5", or a number
            // beyond int range.
            if (!str.isEmpty()) {
                try {
                    returnInt = Integer.parseInt(str);
                } catch (NumberFormatException ex) {
                }
            }
        }
        return returnInt;
    }

    /**
     * Get jsonObject from json with checking
     * @param json - main json object
     * @param key - key from jsonObject
     * @return JsonObject
     */
    public static JSONObject getJsonObject(JSONObject json, String key) {
        JSONObject jsonObject = null;

        if (json != null && key != null) {
            try {
                // A missing key, or a value that is not an object, is swallowed and gives null.
                jsonObject = json.getJSONObject(key);
            } catch (Exception ex) {
            }
        }

        return jsonObject;
    }

    /**
     * Get jsonArray from json with checking
     * @param json - main json object
     * @param key - key from jsonObject
     * @return JsonArray
     */
    public static JSONArray getJsonArray(JSONObject json, String key) {
        JSONArray jsonArray = null;

        if (json != null && key != null) {
            try {
                // A missing key, or a value that is not an array, is swallowed and gives null.
                jsonArray = json.getJSONArray(key);
            } catch (Exception ex) {
            }
        }

        return jsonArray;
    }
}
