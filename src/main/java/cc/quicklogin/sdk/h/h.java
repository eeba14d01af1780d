/*
 * g.a passes name() to Signature.getInstance, so a constant must spell a JCA name.
 */
package cc.quicklogin.sdk.h;

/**
 * The signature algorithms, by their JCA names.
 */
public enum h {
    SHA1withRSA
}
