/*
 * Orders resource JSON objects by "_order" read as a string and compared character by character,
 * so "10" sorts before "9"; getString turns a numeric value into its string form.
 */
package belmevo.app.tools;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

class OrderComparator implements Comparator {
    final ResourceTools tools;

    OrderComparator(ResourceTools resourceTools) {
        tools = resourceTools;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareOrder((JSONObject) obj, (JSONObject) obj1);
    }

    public int compareOrder(JSONObject obj, JSONObject obj1) {
        int flag;
        try {
            flag = obj.getString("_order").compareTo(obj1.getString("_order"));
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing "_order" gives -1, whichever object lacks it.
            flag = -1;
        }
        return flag;
    }
}
