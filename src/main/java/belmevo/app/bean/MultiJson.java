/*
 * Holds the multi result and also reads it. The one instance registered with Gson handles every
 * multiJson object, building a fresh MultiJson on each call, so the registered instance itself is
 * never filled.
 */
package belmevo.app.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The multi result of a tracking reply, {"type":0,"data":[{"pages":1,"current":5},...]}: type 0 is
 * multi-postal and 1 multi-express; each Range is one candidate. It is also Gson's deserializer
 * for itself (registerTypeAdapter(MultiJson.class, new MultiJson())).
 */
public class MultiJson implements JsonDeserializer<MultiJson> {
    private int type;
    private List<Range> data;

    public int getType() {
        return type;
    }

    public List<Range> getData() {
        return data;
    }

    @Override
    public MultiJson deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        MultiJson multi = new MultiJson();
        // A missing "type" key makes get return null and this line throw; a non-numeric value
        // throws from getAsInt.
        multi.type = object.get("type").getAsInt();
        // The list goes back through Gson's context, so each Range is filled by Gson's default
        // field mapping. The anonymous TypeToken subclass keeps the List<Range> element type that
        // erasure would otherwise lose.
        multi.data = context.deserialize(object.get("data"), new TypeToken<List<Range>>() {
        }.getType());
        return multi;
    }

    /**
     * One candidate: pages is the package type (a service id) and current the country id.
     * selected is the list's pick mark.
     */
    public static class Range {
        /**
         * Gson matches these names against the reply's keys, so renaming pages or current stops
         * them being filled.
         */
        private int pages;
        private int current;
        private boolean selected;

        public int getPages() {
            return pages;
        }

        public int getCurrent() {
            return current;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
