/*
 * A ParseError for a reply that parsed to nothing; when it is wrapped in a ParseError,
 * ErrorMessages reports it as an empty reply.
 */
package belmevo.app.tools;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;

/**
 * The reply parsed to nothing (an empty body).
 */
public class ResultNullPointException extends ParseError {

    public ResultNullPointException(NetworkResponse response) {
        super(response);
    }
}
