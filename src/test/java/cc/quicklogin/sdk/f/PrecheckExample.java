/*
 * Sends two pre-fetch requests to a local gateway. The first is signed with the key the gateway
 * checks, and the callback's JSON is printed. The second is signed with a fresh key, and its
 * refusal is thrown as a WebException and printed. send() writes the stored config and hosts, runs
 * j() and returns what the callback received.
 */
package cc.quicklogin.sdk.f;

import android.content.Context;
import android.util.Base64;

import cc.quicklogin.common.exception.WebException;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;

import netauth.PrecheckServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login code's part: prints what the stand-in gateway answers, then a refusal. */
@RunWith(RobolectricTestRunner.class)
public class PrecheckExample {

    @Test
    public void run() throws Exception {
        // The gateway verifies with the public half and send signs with the private half, so only
        // this pair passes.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        PrecheckServer server = new PrecheckServer(keys.getPublic(), "13800138000");
        String hosts = "127.0.0.1:" + server.start();
        try {
            System.out.println("callback: " + send(keys.getPrivate(), hosts));
            send(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate(), hosts);
        } catch (WebException e) {
            System.out.println("refused: " + e.getMessage());
        } finally {
            server.stop();
        }
    }

    /** Stores the config, signing with the key, and hosts; returns what the callback gets. */
    static String send(PrivateKey key, String hosts) throws Exception {
        JSONObject client = new JSONObject().put("client_id", "99166000000000000001").put("business_type", "8")
                .put("client_type", "30020").put("version", "v1.5").put("format", "json").put("callback", "")
                .put("sign_key", Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP));
        Context context = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE and commit writes at once, so the request's reads see both
        // values. The config sits under operator "3", and hosts is wrapped in an object, the
        // shapes h.d parses.
        context.getSharedPreferences("quicklogin_sdk", 0).edit()
                .putString("client_config", new JSONObject().put("3", client).toString())
                .putString("hosts", new JSONObject().put("hosts", hosts).toString()).commit();
        String[] result = new String[1];
        // true picks a stored host. j() runs on this thread, so result[0] is set on return, or
        // stays null if the callback never ran.
        new PrecheckRequest(context, new JSONObject(), true, json -> result[0] = json).j();
        return result[0];
    }
}
