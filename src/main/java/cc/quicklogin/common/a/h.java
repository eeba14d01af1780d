/*
 * A subclass of d gets it from f() and passes on the result text.
 */
package cc.quicklogin.common.a;

/**
 * Callback of a request: receives the result's JSON text.
 */
public interface h {
    void a(String result);
}
