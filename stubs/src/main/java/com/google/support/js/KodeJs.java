/*
 * Stand-in for the KodeJs wire encoding that EncryptionInterceptor and the game's server use
 * (the real library isn't served): a plain reversible encoding, each UTF-8 byte XORed with a
 * repeating key, then Base64. d(e(s)) == s.
 */
package com.google.support.js;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class KodeJs {

    private static final byte[] KEY = "kode".getBytes(StandardCharsets.US_ASCII);

    private KodeJs() {
    }

    public static String e(String plain) {
        return Base64.getEncoder().encodeToString(mix(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String d(String encoded) {
        return new String(mix(Base64.getDecoder().decode(encoded.trim())), StandardCharsets.UTF_8);
    }

    private static byte[] mix(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] ^= KEY[i % KEY.length];
        }
        return data;
    }
}
