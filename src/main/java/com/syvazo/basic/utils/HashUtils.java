/*
 * Turns any string into a fixed-length hex digest through one static method; the private
 * constructor stops anyone from creating an instance.
 */
package com.syvazo.basic.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    private HashUtils() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text; null when text is null.
     */
    public static String hash(String text) {
        if (text == null) return null;
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // MD5 gives 16 bytes and each byte becomes two hex characters, so the builder is sized
            // for exactly 32.
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte is split into its high and low 4 bits, and the mask removes sign
                // extension, so byte -1 gives "ff" and byte 0x0a gives "0a", keeping the leading
                // zero.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Callers get null here as well as for null input, so a null result does not by itself
            // mean the input was null.
            return null;
        }
    }
}
