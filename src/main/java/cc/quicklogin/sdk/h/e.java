/*
 * Reads the app-private SharedPreferences file quicklogin_sdk: h() gives the client_config text
 * and r() the hosts text, each null until written. a(Context) makes a new wrapper on each call.
 */
package cc.quicklogin.sdk.h;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored settings.
 */
public class e {

    private final SharedPreferences a;

    private e(SharedPreferences preferences) {
        a = preferences;
    }

    public static e a(Context context) {
        return new e(context.getSharedPreferences("quicklogin_sdk", Context.MODE_PRIVATE));
    }

    public String h() {
        return a.getString("client_config", null);
    }

    public String r() {
        return a.getString("hosts", null);
    }
}
