/*
 * Sorts resource JSON objects by their "_order" text using String.compareTo, so values compare as
 * strings: "2" comes after "11".
 */
package belmevo.app.tools;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

class OrderIndexComparator implements Comparator {
    final ResourceTools tools;

    OrderIndexComparator(ResourceTools resourceTools) {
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
            // If either object lacks "_order", the result is -1 for both argument orders.
            flag = -1;
        }
        return flag;
    }
}
