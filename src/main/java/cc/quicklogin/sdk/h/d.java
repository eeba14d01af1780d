/*
 * Parses the stored JSON text into c and f. Null text, or text that is not a JSON object, gives
 * null rather than an exception.
 */
package cc.quicklogin.sdk.h;

import cc.quicklogin.sdk.d.c;
import cc.quicklogin.sdk.d.f;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the stored settings; null for null or unreadable text.
 */
public class d {

    public static c a(String text) {
        JSONObject object = b(text);
        return object == null ? null : new c(object);
    }

    public static f d(String text) {
        JSONObject object = b(text);
        return object == null ? null : new f(object.optString("hosts", null));
    }

    private static JSONObject b(String text) {
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
