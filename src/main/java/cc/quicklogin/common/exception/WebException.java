/*
 * An unchecked error with a fixed code a. getMessage returns b, and setMsg replaces b in place and
 * returns the same object for rethrowing.
 */
package cc.quicklogin.common.exception;

/**
 * An error of the SDK, with its code and message.
 */
public class WebException extends RuntimeException {

    public final int a;

    private String b;

    public WebException(int code, String msg) {
        a = code;
        b = msg;
    }

    public WebException setMsg(String msg) {
        b = msg;
        return this;
    }

    @Override
    public String getMessage() {
        return b;
    }
}
