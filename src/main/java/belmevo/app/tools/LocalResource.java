/*
 * Loads a JSON asset whose root holds a "global" object and an "items" array of objects keyed by
 * "key", and answers lookups from both. The constructor reads the whole file, maps items by key in
 * file order and records their keys. The comparator constructor then rebuilds that key list in
 * sorted order. Read and parse errors are sent to AnalyticsTracker and printed, and whatever
 * loaded before the failure is kept.
 */
package belmevo.app.tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalResource {
    /**
     * Keeps file order; a repeated key replaces the earlier item here but is added to keyList
     * twice.
     */
    private Map<String, JSONObject> resourceMap = new LinkedHashMap<String, JSONObject>();
    private JSONObject globalObject;
    private ArrayList<String> keyList = new ArrayList<String>();
    private String path;

    public LocalResource(String path) {
        this.path = path;
        String json;
        try {
            InputStream fileInputStream = AppHelper.getAppContext().getAssets().open(path);
            byte[] buffer;
            buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            fileInputStream.close();
            json = new String(buffer, "UTF-8");
            JSONObject root = new JSONObject(json);

            // A missing "global" throws before any item is read; globalObject then stays null and
            // getGlobalValue throws NullPointerException.
            globalObject = root.getJSONObject("global");
            JSONArray items = root.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                // An entry that is not an object or lacks "key" stops the loop; earlier items stay
                // loaded.
                JSONObject item = (JSONObject) items.get(i);
                resourceMap.put(item.getString("key"), item);
                keyList.add(item.getString("key"));
            }
        } catch (IOException e) {
            AnalyticsTracker.getInstance().sendException("parse local resource error:" + e.getMessage() + "path:" + path);
            e.printStackTrace();
        } catch (JSONException e) {
            AnalyticsTracker.getInstance().sendException("parse local resource error:" + e.getMessage() + "path:" + path);
            e.printStackTrace();
        }

    }

    public LocalResource(String path, Comparator<JSONObject> comparator) {
        this(path);
        // Rebuilt from the map values, so duplicates collapse: file keys a, b, a give two entries
        // in comparator order.
        keyList.clear();
        List<JSONObject> values = new ArrayList<>(resourceMap.values());
        Collections.sort(values, comparator);
        int length = values.size();
        for (int i = 0; i < length; i++) {
            try {
                keyList.add(values.get(i).getString("key"));
            } catch (JSONException e) {
                AnalyticsTracker.getInstance().sendException("get local resource key list error:" + e.getMessage() + "path:" + path);
                e.printStackTrace();
            }
        }

    }

    public String getGlobalValue(String key) {
        String value = null;
        try {
            value = globalObject.getString(key);
        } catch (JSONException e) {
            AnalyticsTracker.getInstance().sendException("get local resource error:" + e.getMessage() + "path:" + path + "key:" + key);
            e.printStackTrace();
        }
        // Null when the key is absent from "global".
        return value;
    }

    public String getItemValue(String key, String params) {
        String value = null;
        try {
            // An unknown item key makes resourceMap.get return null, and the resulting
            // NullPointerException is not caught; a missing field returns null.
            value = resourceMap.get(key).getString(params);
        } catch (JSONException e) {
            AnalyticsTracker.getInstance().sendException("get local resource error:" + e.getMessage() + "path:" + path + "key:" + key + "params" + params);
            e.printStackTrace();
        }
        return value;
    }

    public List<String> getKeys() {
        // Returns the live list, so changes made by callers alter this object's key order.
        return keyList;
    }
}
