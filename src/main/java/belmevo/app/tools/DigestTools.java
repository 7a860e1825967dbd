/*
 * Two unrelated string helpers: one hashes text to lower-case hex, and the other turns a hex glyph
 * code into its single character.
 */
package belmevo.app.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The tracking request's token and the icon font's glyphs.
 */
public class DigestTools {

    /**
     * The MD5 of the UTF-8 text as 32 lower-case hex digits: "abc" gives
     * "900150983cd24fb0d6963f7d28e17f72". The tracking server checks the token with this method.
     */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF makes the byte unsigned, so 0xAB prints "ab" rather than a
                // negative number; %02x keeps the leading zero, so 0x05 prints "05".
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime has MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A glyph code in hex to its one-character string: "e600" gives "\ue600".
     */
    public static String hexToChar(String code) {
        // The cast keeps only the low 16 bits, so a code above ffff wraps around; a null or
        // non-hex code throws NumberFormatException.
        return String.valueOf((char) Integer.parseInt(code, 16));
    }
}
