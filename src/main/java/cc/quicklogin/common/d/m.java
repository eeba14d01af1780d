/*
 * Writes msg to Android's info log under the tag quicklogin.
 */
package cc.quicklogin.common.d;

import android.util.Log;

/**
 * The SDK's log.
 */
public class m {
    public static void a(String msg) {
        Log.i("quicklogin", msg);
    }
}
