/*
 * Holds the response body text that d.j reads and passes to a(a); a() returns it unchanged.
 */
package cc.quicklogin.common.a;

/**
 * The answer of a request.
 */
public class a {

    private final String b;

    public a(String body) {
        b = body;
    }

    public String a() {
        return b;
    }
}
