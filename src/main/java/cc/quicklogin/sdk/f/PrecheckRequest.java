/*
 * Builds, signs and sends a pre-check request, then turns its JSON reply into a token payload for
 * the caller. The constructor picks the request URL: with useDynamicHost it takes a random entry
 * from a comma-separated host list, or from a built-in pair of IP:port fallbacks; otherwise it
 * uses a fixed domain URL. k() reads client settings, signs the body with SHA1withRSA and stores
 * clientId. a(data) later copies that clientId into the result, so k() has to run before the reply
 * is handled. Failures are raised as exceptions rather than returned.
 */
package cc.quicklogin.sdk.f;

import android.content.Context;
import android.text.TextUtils;

import cc.quicklogin.common.d.m;
import cc.quicklogin.common.exception.WebException;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PrecheckRequest extends cc.quicklogin.common.a.d {

    /**
     * 请求地址是否动态替换host，默认为false
     */
    private boolean useDynamicHost = false;

    /**
     * 预取号接口host列表
     */
    private String[] hosts;

    /**
     * Shared by every instance and used here only to pick a host index.
     */
    private static final Random RANDOM = new Random();

    /**
     * Package-private; filled in k() and read back in a(data) as operatorAppId, so it is still
     * null if a reply is handled before k() runs.
     */
    String clientId;

    public PrecheckRequest(Context context, JSONObject data, boolean useDynamicHost, cc.quicklogin.common.a.h callback) {
        // An empty URL is passed up first; the real one is chosen below and handed to a(url) at
        // the end of the constructor.
        super(context, "", data, callback);
        this.useDynamicHost = useDynamicHost;
        String url;
        if (useDynamicHost) {
            cc.quicklogin.sdk.d.f hostBean = cc.quicklogin.sdk.h.d.d(cc.quicklogin.sdk.h.e.a(context).r());
            String hostString = hostBean != null ? hostBean.e() : null;
            if (!TextUtils.isEmpty(hostString)) {
                // For example, a stored value "h1:443,h2:443" splits into two hosts; entries are
                // not trimmed, so spaces around commas stay in the host text.
                hosts = hostString.split(",");
            } else {
                hosts = new String[]{"210.22.123.92:443", "116.128.209.136:443"};
            }
            // nextInt(hosts.length) yields an index from 0 to length-1, so with two hosts each
            // request picks index 0 or 1 at random.
            url = "https://" + hosts[RANDOM.nextInt(hosts.length)] + "/openapi/netauth/precheck/u3";
        } else {
            url = "https://opencloud.wostore.cn/openapi/netauth/precheck/u3";
        }
        a(url);
    }

    @Override
    public boolean g() {
        return true;
    }

    /**
     * 处理预取号接口返回数据
     * @param data
     */
    @Override
    public void a(cc.quicklogin.common.a.a data) {
        String result = data.a();
        // A null or empty body is treated as failure before any parsing.
        if (TextUtils.isEmpty(result)) {
            throw cc.quicklogin.sdk.b.a.u.setMsg("预取号失败，预取号返回结果为空");
        }
        try {
            JSONObject resultObject = new JSONObject(result);
            // A missing "code" gives "", which is not "0" and so also fails; respMsg falls back to
            // the code when "msg" is absent.
            String respCode = resultObject.optString("code");
            String respMsg = resultObject.optString("msg", respCode);
            if (!"0".equals(respCode)) {
                throw cc.quicklogin.sdk.b.a.u.setMsg("预取号失败，无结果返回，原因：" + respMsg);
            }
            JSONObject respData = resultObject.optJSONObject("data");
            if (respData == null) {
                throw cc.quicklogin.sdk.b.a.u.setMsg("预取号失败，无数据返回，原因：" + respMsg);
            }

            // Missing fields become empty strings through optString, not nulls, and are passed on
            // unchanged.
            String accessCode = respData.optString("accessCode");
            String mobile = respData.optString("mobile");
            String operatorType = respData.optString("operatorType");

            // When f() returns null, the parsed values are dropped and nothing is reported.
            if (f() != null) {
                JSONObject object = new JSONObject();
                // The accessCode is handed on under the key "token".
                object.put("token", accessCode);
                object.put("mobile", mobile);
                object.put("operatorTypeStr", operatorType);
                object.put("operatorAppId", clientId);
                f().a(object.toString());
            }
        } catch (JSONException e) {
            throw cc.quicklogin.sdk.b.a.u.setMsg("预取号失败，json解析异常");
        }
    }

    /**接口请求异常
     * @param spdException
     */
    @Override
    public void a(WebException spdException) {
        // Request errors are not handled here; they propagate to whatever started the request.
        throw spdException;
    }

    @Override
    public String i() {
        // Returns the fixed domain name only when the URL was built from a raw IP host; returns
        // null in the fixed-domain case.
        if (useDynamicHost) {
            return "opencloud.wostore.cn";
        }
        return null;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public int l() {
        return 10;
    }

    @Override
    public void k() {
        JSONObject body = new JSONObject();
        cc.quicklogin.sdk.d.c clientConfig = cc.quicklogin.sdk.h.d.a(cc.quicklogin.sdk.h.e.a(a_4).h());
        // Without stored client settings the body cannot be signed, so the request aborts with the
        // preset error before anything is built.
        if (clientConfig == null) {
            m.a("未获取到配置信息，预取号使用SDK默认配置信息");
            throw cc.quicklogin.sdk.b.a.e;
        }
        // 获取当前时间
        long timestamp = System.currentTimeMillis();

        // Every setting is read with the same argument, 3.
        String appType = clientConfig.e(3);
        String version = clientConfig.f(3);
        clientId = clientConfig.c(3);
        String format = clientConfig.g(3);
        String callback = clientConfig.h(3);
        String businessType = clientConfig.d(3);
        String signKey = clientConfig.i(3);

        try {
            body.put("timestamp", timestamp);
            body.put("callback", callback);
            body.put("client_id", clientId);
            body.put("client_type", appType);
            body.put("version", version);
            body.put("format", format);
            body.put("business_type", businessType);
            // The signed text joins the field values in this exact order, with no keys or
            // separators. For example, businessType "B", callback "C", client "I", type "T",
            // format "F", timestamp 1700 and version "V" give "BCITF1700V"; changing the order
            // changes the signature.
            String text = businessType + callback + clientId + appType + format + timestamp + version;
            // 设置请求验证串
            String sign = cc.quicklogin.sdk.h.g.a(text, signKey, cc.quicklogin.sdk.h.h.SHA1withRSA);
            body.put("sign", sign);
            a(body);
        } catch (JSONException e) {
            // A JSONException gets the storage message.
            throw cc.quicklogin.sdk.b.a.u.setMsg("json 存储异常");
        } catch (Exception e) {
            // Any other exception, including one from signing, is reported as a signing error.
            throw cc.quicklogin.sdk.b.a.m.setMsg("签名异常");
        }
    }
}
