/*
 * Keeps the hosts text unparsed; e() may return null.
 */
package cc.quicklogin.sdk.d;

/**
 * The pre-fetch hosts: comma-separated "host:port" entries.
 */
public class f {

    private final String a;

    public f(String hosts) {
        a = hosts;
    }

    public String e() {
        return a;
    }
}
