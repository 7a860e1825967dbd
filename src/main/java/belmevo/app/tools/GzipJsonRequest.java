/*
 * Volley request that accepts only replies whose "17Server" header is "APP". It turns the body
 * into text, gunzipping it when it starts with the gzip magic bytes, and parses that text with
 * Gson into the requested class. parseNetworkResponse runs these checks in order and turns each
 * failure (foreign reply, unreadable body, HTML page, null or malformed JSON) into Response.error,
 * reporting all but a foreign reply or HTML page to AnalyticsTracker. deliverResponse then hands a
 * parsed object to the listener. Each request is sent once and kept out of Volley's cache.
 */
package belmevo.app.tools;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import belmevo.app.bean.MultiJson;

public class GzipJsonRequest<T> extends Request<T> {
    private final Response.Listener<T> listener;
    private Class<T> responseClass;
    /**
     * Values of type MultiJson are deserialized through the registered MultiJson adapter.
     */
    private Gson gson = new GsonBuilder()
            .registerTypeAdapter(MultiJson.class, new MultiJson()).create();


    public GzipJsonRequest(int method, String url, Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseClass = responseClass;
        this.listener = listener;
        // 150000 ms timeout, zero retries and a backoff multiplier of 0, so there is one attempt
        // of up to 150 seconds.
        setRetryPolicy(new DefaultRetryPolicy(150000, 0, 0));
        setShouldCache(false);


    }

    public GzipJsonRequest(String url, Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, responseClass, listener, errorListener);

    }


    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;

        // Checked before decoding, so a reply from another server is never unzipped or parsed.
        if (!hasAppHeader(response.headers)) { // not a reply from our server
            return Response.error(new NotOurNetworkError(response));
        }

        String jsonString = "";
        try {
            // Fails for a body shorter than two bytes or a broken gzip stream; either becomes a
            // ParseError.
            jsonString = decodeBody(response.data);
        } catch (Exception e) {
            AnalyticsTracker.getInstance().sendException("gzip Parse Exception:" + e.getMessage());
            return Response.error(new ParseError(new GzipParseException(e)));
        }

        // An HTML page is rejected as not ours even when the header check passed.
        if (jsonString.startsWith("<html")) {

            return Response.error(new NotOurNetworkError(response));
        }

        try {
            T parsed = gson.fromJson(jsonString, responseClass);

            // Gson yields null for empty text, so an empty body ends here.
            if (parsed == null) {
                AnalyticsTracker.getInstance().sendException("parseError Null:" + jsonString);
                return Response.error(new ParseError(new ResultNullPointException(response)));
            } else {
                result = Response.success(parsed,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (JsonSyntaxException e) {
            AnalyticsTracker.getInstance().sendException("parseError:" + jsonString);
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            AnalyticsTracker.getInstance().sendException("Unknown Error:" + jsonString);
            result = Response.error(new ParseError(e));
        }

        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);

    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Asks for the connection to close after each reply; the gzip allowed by Accept-Encoding
        // is what decodeBody unpacks.
        headers.put("Connection", "close");
        headers.put("Accept-Encoding", "gzip,deflate");
        headers.put("Content-Type", "application/json;charset=UTF-8");
        return headers;

    }

    private int readMagic(byte[] magic) {
        // Builds a big-endian 16-bit value: bytes 0x1f and 0x8b give 0x1f00 | 0x8b = 0x1f8b.
        return magic[0] << 8 | magic[1] & 0xFF;
    }

    private String decodeBody(byte[] data) throws IOException {


        boolean isGzipStream = false;

        int headerLen = 2;
        byte[] header = new byte[headerLen];
        // Assumes data holds at least two bytes; fewer throw here.
        System.arraycopy(data, 0, header, 0, headerLen);

        int magic = readMagic(header);
        // a gzip stream starts with the bytes 1f 8b
        if (magic == 0x1f8b) {
            isGzipStream = true;
        }
        BufferedReader in;

        StringBuilder jsonString = new StringBuilder();
        InputStream s = new ByteArrayInputStream(data);

        if (isGzipStream == true) {
            s = new GZIPInputStream(s);
        }

        in = new BufferedReader(new InputStreamReader(s), 1000);

        try {
            // readLine drops line breaks, so "{\n\"a\":1}" is joined as "{\"a\":1}"; bytes are
            // decoded with the platform default charset.
            String line = in.readLine();
            while (line != null) {

                jsonString.append(line);
                line = in.readLine();
            }
        } finally {
            // Closing s also closes the wrapped byte stream, also when a read fails. The reader
            // only wraps s.
            s.close();
        }


        return jsonString.toString();
    }


    // true only when the "17Server" header marks the reply as coming from the app backend
    public static boolean hasAppHeader(Map<String, String> headers) {
        boolean result = false;
        for (String key : headers.keySet()) {
            // Header name and value are both matched case-insensitively, so "17server: app"
            // passes; the first matching name decides, and a null value gives false.
            if (key.equalsIgnoreCase("17Server")) {
                result = ((headers.get(key) != null && headers.get(key).equalsIgnoreCase("APP")));
                return result;
            }
        }

        return result;
    }
}
