/*
 * Checks PrecheckRequest through d's methods: a round trip to a local gateway, the error for each
 * bad answer fed straight to a(a), k()'s config errors, and how b() picks the URL. The config and
 * URL tests start from empty preferences, as Robolectric gives each test a fresh application.
 */
package cc.quicklogin.sdk.f;

import static org.junit.Assert.*;

import android.content.Context;

import cc.quicklogin.common.exception.WebException;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import netauth.PrecheckServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrecheckRequestTest {
    private static final String PATH = "/openapi/netauth/precheck/u3";
    private final Context context = RuntimeEnvironment.getApplication();

    private PrecheckRequest request(boolean useDynamicHost) {
        return new PrecheckRequest(context, new JSONObject(), useDynamicHost, null);
    }

    @Test
    public void callbackGetsTheNumberFromTheGatewayUntilItIsGone() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        PrecheckServer server = new PrecheckServer(keys.getPublic(), "13800138000");
        String hosts = "127.0.0.1:" + server.start();
        JSONObject answer;
        try {
            answer = new JSONObject(PrecheckExample.send(keys.getPrivate(), hosts));
        } finally {
            server.stop();
        }
        assertFalse(answer.getString("token").isEmpty());
        // The gateway's data reaches the callback under other names. mobile keeps its value, the
        // operator type appears as operatorTypeStr, and operatorAppId is the stored client_id.
        assertEquals("13800138000", answer.getString("mobile"));
        assertEquals("CU", answer.getString("operatorTypeStr"));
        assertEquals("99166000000000000001", answer.getString("operatorAppId"));
        // With the server stopped the connection fails, and the 10001 failure from d.j comes back
        // out of send as a thrown WebException.
        WebException failure = assertThrows(WebException.class, () -> PrecheckExample.send(keys.getPrivate(), hosts));
        assertTrue(failure.getMessage().startsWith("网络连接失败"));
    }

    @Test
    public void answerRules() {
        // Each case gives its own message. {"code":"5"} reports its code as the reason, code 0
        // with msg ok but no data reports the msg, and an empty body or non-JSON text each get a
        // fixed text.
        assertAnswerFails("", "预取号失败，预取号返回结果为空");
        assertAnswerFails("{\"code\":\"5\"}", "预取号失败，无结果返回，原因：5");
        assertAnswerFails("{\"code\":\"0\",\"msg\":\"ok\"}", "预取号失败，无数据返回，原因：ok");
        assertAnswerFails("<html>", "预取号失败，json解析异常");
    }

    private void assertAnswerFails(String body, String message) {
        WebException failure = assertThrows(WebException.class, () -> request(false).a(new cc.quicklogin.common.a.a(body)));
        // Since u is one shared object whose message is rewritten, the message is checked right
        // after each throw.
        assertSame(cc.quicklogin.sdk.b.a.u, failure);
        assertEquals(message, failure.getMessage());
    }

    @Test
    public void bodyNeedsAStoredConfigWithAKeyThatSigns() {
        assertSame(cc.quicklogin.sdk.b.a.e, assertThrows(WebException.class, request(false)::k));
        // With a sign_key stored, k() passes the config check and now fails at signing, giving m.
        context.getSharedPreferences("quicklogin_sdk", 0).edit().putString("client_config", "{\"3\":{\"sign_key\":\"bm8ga2V5\"}}").commit();
        assertSame(cc.quicklogin.sdk.b.a.m, assertThrows(WebException.class, request(false)::k));
    }

    @Test
    public void urlIsTheFixedHostOrAStoredOrElseABuiltInEntry() {
        assertEquals("https://opencloud.wostore.cn" + PATH, request(false).b());
        // With no stored hosts, true picks one of two built-in addresses on port 443, so the
        // pattern accepts either.
        assertTrue(request(true).b().matches("https://(210\\.22\\.123\\.92|116\\.128\\.209\\.136):443" + PATH));
        context.getSharedPreferences("quicklogin_sdk", 0).edit().putString("hosts", "{\"hosts\":\"127.0.0.1:1,127.0.0.1:2\"}").commit();
        // A stored hosts entry replaces the built-in ones; either of the two may be picked, so
        // ports 1 and 2 both match.
        assertTrue(request(true).b().matches("https://127\\.0\\.0\\.1:[12]" + PATH));
    }
}
