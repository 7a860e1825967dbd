/*
 * Orders resource JSON objects by "_name" with String.compareTo, which is case-sensitive by UTF-16
 * code unit: "Zebra" sorts before "apple".
 */
package belmevo.app.tools;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

class NameComparator implements Comparator {
    final ResourceTools tools;

    NameComparator(ResourceTools resourceTools) {
        tools = resourceTools;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareName((JSONObject) obj, (JSONObject) obj1);
    }

    public int compareName(JSONObject obj, JSONObject obj1) {
        int flag;
        try {
            flag = obj.getString("_name").compareTo(obj1.getString("_name"));
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing "_name" in either object gives -1 regardless of argument order.
            flag = -1;
        }
        return flag;
    }
}
