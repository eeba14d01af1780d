/*
 * Posts a JSON body to a URL and hands the outcome to one of two abstract handlers. j() first
 * calls the subclass's k(), so any URL or body set through a(String) or a(JSONObject) is what gets
 * sent. The response text reaches a(a), and any IOException instead reaches a(WebException) as
 * code 10001; the h callback is only kept for subclasses, which get it through f().
 */
package cc.quicklogin.common.a;

import android.content.Context;

import cc.quicklogin.common.exception.WebException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Base class of a request: k() builds the body, j() sends it and hands on the answer.
 */
public abstract class d {

    protected Context a_4;

    private String b;

    private JSONObject c;

    private final h e;

    public d(Context context, String url, JSONObject data, h callback) {
        a_4 = context;
        b = url;
        c = data;
        e = callback;
    }

    public void a(String url) {
        b = url;
    }

    public String b() {
        return b;
    }

    public void a(JSONObject data) {
        c = data;
    }

    public h f() {
        return e;
    }

    public boolean g() {
        return false;
    }

    public boolean a() {
        return false;
    }

    /** The host to send and to check the certificate against, where the URL names an address. */
    public String i() {
        return null;
    }

    /** Seconds to connect and to read. */
    public int l() {
        return 10;
    }

    public abstract void k();

    public abstract void a(a data);

    public abstract void a(WebException exception);

    /**
     * Sends the request: hands the answer to a(a), a failed connection to a(WebException).
     */
    public void j() {
        // A RuntimeException from k(), such as a WebException, leaves j() before any connection
        // opens and is not caught here.
        k();
        String answer;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(b).openConnection();
            connection.setConnectTimeout(l() * 1000);
            connection.setReadTimeout(l() * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            String host = i();
            if (host != null) {
                connection.setRequestProperty("Host", host);
                // Set only when i() gives a host and the URL is HTTPS. The handshake then passes
                // when a subject alternative name of the server's first certificate equals that
                // host, ignoring case, whatever address the URL names.
                if (connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).setHostnameVerifier((name, session) -> {
                        try {
                            // Each entry is a [type, value] pair, so get(1) is the name. A
                            // certificate with no such names gives null, and the loop's exception
                            // lands in the catch as false.
                            for (List<?> altName : ((X509Certificate) session.getPeerCertificates()[0]).getSubjectAlternativeNames()) {
                                if (host.equalsIgnoreCase(String.valueOf(altName.get(1)))) {
                                    return true;
                                }
                            }
                        } catch (Exception unreadable) {
                            // a certificate that can't be read names no host
                        }
                        return false;
                    });
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(c.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter makes next() return the whole stream, and an empty body gives "".
            // Scanner keeps its own IOException, so it is rethrown here. getInputStream also
            // throws for an error status, so that too ends as code 10001.
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                answer = in.hasNext() ? in.next() : "";
                if (in.ioException() != null) {
                    throw in.ioException();
                }
            }
        } catch (IOException failure) {
            a(new WebException(10001, "网络连接失败：" + failure.getMessage()));
            return;
        }
        a(new a(answer));
    }
}
