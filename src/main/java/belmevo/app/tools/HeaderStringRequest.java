/*
 * Wraps StringRequest for GET calls that need headers set after construction. With the keyed
 * constructor, it tags each reply so one listener can serve several requests. Set the cookie and
 * authorization before the request is sent, because getHeaders reads them only at send time.
 */
package belmevo.app.tools;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A GET whose reply body is delivered as a String, with an optional Cookie and Authorization
 * header. Built with a key, it delivers "text#key" so the listener can tell its replies apart.
 */
public class HeaderStringRequest extends StringRequest {
    /**
     * Integer, so that null means no key was given; a key of 0 still tags replies with "#0".
     */
    private Integer key;
    private String cookie;
    private String authorization;

    public HeaderStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
    }

    public HeaderStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int key) {
        this(url, listener, errorListener);
        this.key = key;
    }

    /**
     * Sent as the Cookie header, e.g. "name=value; name2=value2".
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * Sent as the Authorization header as given, e.g. "Bearer " + token.
     */
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map on each call holding only the headers that were set; a null cookie or
        // authorization is left out rather than sent empty.
        Map<String, String> headers = new HashMap<String, String>();
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
        if (authorization != null) {
            headers.put("Authorization", authorization);
        }
        return headers;
    }

    /**
     * The body as StringRequest decodes it, with "#key" added when a key was given.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> parsed = super.parseNetworkResponse(response);
        if (key == null) {
            return parsed;
        }
        // For example, key 3 and body "ok" deliver "ok#3". The cache entry is kept, so caching
        // works as it does for the plain body.
        return Response.success(parsed.result + "#" + key, parsed.cacheEntry);
    }
}
