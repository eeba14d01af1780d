/*
 * Decodes key from Base64 as a PKCS#8 RSA private key and signs text's UTF-8 bytes with the h
 * constant's algorithm. It returns Base64 without line breaks, and any failure is thrown to the
 * caller.
 */
package cc.quicklogin.sdk.h;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs text with an RSA private key.
 */
public class g {

    public static String a(String text, String key, h algorithm) throws Exception {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT));
        Signature signature = Signature.getInstance(algorithm.name());
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec));
        signature.update(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
