/*
 * Reads per-operator client settings. The operator number is turned into its decimal text, so
 * operator 3 reads the entry under "3".
 */
package cc.quicklogin.sdk.d;

import org.json.JSONObject;

/**
 * The client config, one entry per operator: {"3": {"client_id": ..., "sign_key": ...}}.
 */
public class c {

    private final JSONObject a;

    public c(JSONObject config) {
        a = config;
    }

    private String a(int operator, String key) {
        // optJSONObject gives null for a missing or non-object entry, so an unknown operator
        // yields null from every getter instead of throwing.
        JSONObject entry = a.optJSONObject(String.valueOf(operator));
        return entry == null ? null : entry.optString(key, null);
    }

    public String c(int operator) {
        return a(operator, "client_id");
    }

    public String d(int operator) {
        return a(operator, "business_type");
    }

    public String e(int operator) {
        return a(operator, "client_type");
    }

    public String f(int operator) {
        return a(operator, "version");
    }

    public String g(int operator) {
        return a(operator, "format");
    }

    public String h(int operator) {
        return a(operator, "callback");
    }

    public String i(int operator) {
        return a(operator, "sign_key");
    }
}
