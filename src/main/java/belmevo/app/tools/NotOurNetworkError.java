/*
 * Marks a Volley failure whose reply came from somewhere other than the app's server;
 * ErrorMessages turns it into the message asking the user to sign in to the network or change it.
 */
package belmevo.app.tools;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * A reply that did not come from the app's server (no "17Server: APP" header, or an HTML page,
 * such as a Wi-Fi sign-in page).
 */
public class NotOurNetworkError extends VolleyError {

    public NotOurNetworkError(NetworkResponse response) {
        super(response);
    }
}
