/*
 * Volley request that reads the body as text, gunzipping it when it starts with the gzip magic
 * bytes, and parses it with Gson into the requested class. Unlike GzipJsonRequest it checks no
 * server header and does not reject HTML. parseNetworkResponse turns decode failures, a null
 * result and malformed JSON into Response.error and reports each to AnalyticsTracker.
 * deliverResponse hands a parsed object to the listener. Each request is sent once and kept out of
 * Volley's cache.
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

public class JsonRequest<T> extends Request<T> {
    private final Response.Listener<T> listener;
    private Class<T> responseClass;
    /**
     * MultiJson values are deserialized through the registered MultiJson adapter.
     */
    private Gson gson = new GsonBuilder()
            .registerTypeAdapter(MultiJson.class, new MultiJson()).create();


    public JsonRequest(int method, String url, Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseClass = responseClass;
        this.listener = listener;
        // 150000 ms timeout, no retries and backoff multiplier 0: a single attempt of up to 150
        // seconds.
        setRetryPolicy(new DefaultRetryPolicy(150000, 0, 0));
        setShouldCache(false);


    }

    public JsonRequest(String url, Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Convenience form that always uses GET.
        this(Method.GET, url, responseClass, listener, errorListener);

    }


    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;

        String jsonString = "";
        try {
            jsonString = decodeBody(response.data);
        } catch (Exception e) {
            // A body under 2 bytes, or a read failure that decodeBody passes on.
            AnalyticsTracker.getInstance().sendException("gzip Parse Exception:" + e.getMessage());
            return Response.error(new ParseError(new GzipParseException(e)));
        }


        try {
            T parsed = gson.fromJson(jsonString, responseClass);

            // Gson yields null for empty text, so an empty body ends here as a ParseError.
            if (parsed == null) {
                AnalyticsTracker.getInstance().sendException("parseError Null:" + jsonString);
                return Response.error(new ParseError(new ResultNullPointException(response)));
            } else {
                result = Response.success(parsed,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON lands here, and the whole body text is sent to analytics.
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
        // Volley calls this on its delivery thread, the main thread by default.
        listener.onResponse(response);

    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Asks for the connection to close after each reply and allows a gzip body, which
        // decodeBody unpacks.
        headers.put("Connection", "close");
        headers.put("Accept-Encoding", "gzip,deflate");
        headers.put("Content-Type", "application/json;charset=UTF-8");
        return headers;

    }

    private int readMagic(byte[] magic) {
        // Big-endian 16-bit value from two bytes: 0x1f and 0x8b give 0x1f00 | 0x8b = 0x1f8b.
        return magic[0] << 8 | magic[1] & 0xFF;
    }

    /**
     * An IOException is passed on, wrapped in a RuntimeException, so no partial text is parsed.
     */
    private String decodeBody(byte[] data) {


        boolean isGzipStream = false;

        int headerLen = 2;
        byte[] header = new byte[headerLen];
        // Needs at least two bytes; a shorter body throws here, outside the try below.
        System.arraycopy(data, 0, header, 0, headerLen);

        int magic = readMagic(header);
        // a gzip stream starts with the bytes 1f 8b
        if (magic == 0x1f8b) {
            isGzipStream = true;
        }
        BufferedReader in;

        StringBuilder jsonString = new StringBuilder();
        try {
            InputStream s = new ByteArrayInputStream(data);

            if (isGzipStream == true) {
                s = new GZIPInputStream(s);
            }
            in = new BufferedReader(new InputStreamReader(s), 1000);
            String line = in.readLine();
            while (line != null) {

                // readLine strips line breaks, so the lines are joined without them, e.g.
                // "{\n\"a\":1}" becomes "{\"a\":1}".
                jsonString.append(line);
                line = in.readLine();
            }

            s.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }


        return jsonString.toString();
    }


}
