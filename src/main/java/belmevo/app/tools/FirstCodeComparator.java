/*
 * Orders resource JSON objects by "_firstCode", then breaks ties on "_name" with a Collator for
 * the device's default locale.
 */
package belmevo.app.tools;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class FirstCodeComparator implements Comparator {
    final ResourceTools tools;

    FirstCodeComparator(ResourceTools resourceTools) {
        tools = resourceTools;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareFirstCodeThenName((JSONObject) obj, (JSONObject) obj1);
    }

    public int compareFirstCodeThenName(JSONObject obj, JSONObject obj1) {
        int flag = 0;
        try {
            Collator collator = Collator.getInstance(Locale.getDefault());
            // Plain compareTo orders by UTF-16 code unit, so "B" sorts before "a".
            flag = obj.getString("_firstCode").compareTo(obj1.getString("_firstCode"));
            if (flag == 0)
                flag = collator.compare(obj.getString("_name"), obj1.getString("_name"));
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key in either object yields -1, whichever way round they are passed.
            flag = -1;
        }
        return flag;
    }
}
