// Stands in for the cipher of the video URLs that the course server sends encrypted. Its key is
// not in the code and the API server replacement serves plain URLs, so decrypt hands the text back.
package com.syvazo.basic.utils;

public final class AesCipher {

    public static String decrypt(String text) {
        return text;
    }
}
