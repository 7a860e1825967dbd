/*
 * Loads a bitmap as ImageRequest does, but first records the cookies of each reply, which
 * getCookies then hands to a later request. The cookie text is rebuilt on every parse, so it
 * reflects only the latest reply.
 */
package belmevo.app.tools;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An ImageRequest that keeps the cookies its last reply set, so a later request can send them
 * back (the captcha image and its answer share the server's session).
 */
public class CookieImageRequest extends ImageRequest {
    /**
     * Volatile because parseNetworkResponse runs on a Volley network thread while getCookies may
     * be read from another thread.
     */
    private volatile String cookies = "";

    public CookieImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                              ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);
    }

    /**
     * The "name=value" pairs of the last reply's Set-Cookie, joined by "; " (empty before any
     * reply or when it set none).
     */
    public String getCookies() {
        return cookies;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        List<String> pairs = new ArrayList<String>();
        // Header names are matched ignoring case, since a server may send "set-cookie" in any
        // case.
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
                // Several cookies folded into one value are split at each comma followed by a new
                // "name=", so the comma inside an Expires date stays.
                for (String cookie : header.getValue().split(",(?=\\s*[^;,=\\s]+=)")) {
                    // Only the part before the first ";" is kept, which drops the attributes;
                    // "a=1; Path=/" gives "a=1".
                    pairs.add(cookie.split(";")[0].trim());
                }
            }
        }
        cookies = TextUtils.join("; ", pairs);
        // The cookies are stored before ImageRequest decodes the bitmap, so they are already set
        // when the listener receives the image.
        return super.parseNetworkResponse(response);
    }
}
