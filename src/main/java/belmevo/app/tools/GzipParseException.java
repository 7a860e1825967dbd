/*
 * A distinct ParseError type, so ErrorMessages can pick the gzip word when it finds this as a
 * ParseError's cause.
 */
package belmevo.app.tools;

import com.android.volley.ParseError;

/**
 * The reply body could not be unpacked or read; the cause is the decoding failure.
 */
public class GzipParseException extends ParseError {

    public GzipParseException(Throwable cause) {
        super(cause);
    }
}
