// Stand-in for the number-authentication gateway (a sign-in service): an HTTPS server on 127.0.0.1
// that answers the pre-fetch number request with one phone number. gateway.p12 holds its certificate.
package netauth;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class PrecheckServer {
    private final PublicKey publicKey;
    private final String mobile;
    private HttpsServer server;

    public PrecheckServer(PublicKey publicKey, String mobile) {
        this.publicKey = publicKey;
        this.mobile = mobile;
    }

    /** Starts on a free port and returns it. */
    public int start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File("stubs/netauth/gateway.p12"), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/openapi/netauth/precheck/u3", this::precheck);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void precheck(HttpExchange exchange) throws IOException {
        String answer = "{\"code\":\"1\",\"msg\":\"sign check failed\"}";
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The fields in the order that the client signs them; an absent one reads "null".
            StringBuilder text = new StringBuilder();
            for (String key : new String[]{"business_type", "callback", "client_id", "client_type", "format", "timestamp", "version"}) {
                text.append(body.opt(key));
            }
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(publicKey);
            signature.update(text.toString().getBytes(StandardCharsets.UTF_8));
            if (signature.verify(Base64.getDecoder().decode(body.optString("sign")))) {
                // The operatorType is always CU here, whatever the configured number, whereas the
                // gateway reports the operator that the number belongs to.
                JSONObject data = new JSONObject().put("accessCode", UUID.randomUUID().toString()).put("mobile", mobile).put("operatorType", "CU");
                answer = new JSONObject().put("code", "0").put("msg", "success").put("data", data).toString();
            }
        } catch (Exception e) {
            // an unreadable body fails the check
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
