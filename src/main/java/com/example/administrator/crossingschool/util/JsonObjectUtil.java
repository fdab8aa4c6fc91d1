/*
 * Treats a null object, an absent key and a JSON null alike as missing, so callers can read
 * optional fields without their own checks.
 */
package com.example.administrator.crossingschool.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Null-safe reads from Gson JSON objects. */
public class JsonObjectUtil {

    public static boolean isJsonNull(JsonObject object, String key) {
        if (object == null) return true;
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull();
    }

    public static int getAsInt(JsonObject object, String key) {
        // A value that is present but not numeric still throws from getAsInt.
        return isJsonNull(object, key) ? 0 : object.get(key).getAsInt();
    }
}
