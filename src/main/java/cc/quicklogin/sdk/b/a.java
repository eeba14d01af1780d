/*
 * Single shared WebException objects: a setMsg on one changes the message that every later catcher
 * of it reads.
 */
package cc.quicklogin.sdk.b;

import cc.quicklogin.common.exception.WebException;

/**
 * The SDK's errors.
 */
public class a {
    public static final WebException e = new WebException(20001, "未获取到配置信息");
    public static final WebException m = new WebException(20002, "签名异常");
    public static final WebException u = new WebException(20003, "预取号失败");
}
