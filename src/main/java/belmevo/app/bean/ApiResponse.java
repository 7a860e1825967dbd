// JSON: {"code":1,"id":{"number":"..."},"data":{"packageState":int,"packageType":int,"cm":int,"cc":int,"primaryStatus":int,"secondaryStatus":int,"originLanguage":"..","destinationLanguage":"..","originEvents":[{"time":"yyyy-MM-dd HH:mm","description":".."}],"destinationEvents":[..],"lastEvent":{"time":"..","description":".."},"multiJson":{"type":0,"data":[{"pages":int,"current":int}]}}}
package belmevo.app.bean;

import java.util.List;

/**
 * The tracking reply as Gson reads it. code 1 carries data; negative codes (-3, -5, -7, -8) are
 * errors without data.
 */
public class ApiResponse {
    /**
     * Gson fills these private fields by name without setters, so a reply that lacks "code" leaves
     * it 0, which is neither the success value nor one of the listed errors.
     */
    private int code;
    private TrackingId id;
    /**
     * Null whenever the reply has no "data" object, as with the error codes, so check code before
     * reading it.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public TrackingId getId() {
        return id;
    }

    public Data getData() {
        return data;
    }

    /**
     * The tracked number as the server echoes it.
     */
    public static class TrackingId {
        private String number;

        public String getNumber() {
            return number;
        }
    }

    /**
     * The result. packageType is a service id, or a carrier id above 100000; cm and cc are the
     * origin and destination country ids; primaryStatus and secondaryStatus are the tracking-status
     * ids of the origin and destination sides; multiJson is set only for a multi result.
     */
    public static class Data {
        private int packageState;
        private int packageType;
        private int cm;
        private int cc;
        private int primaryStatus;
        private int secondaryStatus;
        private String originLanguage;
        private String destinationLanguage;
        /**
         * Either event list is null, not empty, when its key is missing from the reply.
         */
        private List<TrackEvent> originEvents;
        private List<TrackEvent> destinationEvents;
        /**
         * Gson builds lastEvent as its own object, apart from the event lists, so editing an event
         * in a list does not change it.
         */
        private TrackEvent lastEvent;
        private MultiJson multiJson;

        public int getPackageState() {
            return packageState;
        }

        public int getPackageType() {
            return packageType;
        }

        public int getCm() {
            return cm;
        }

        public int getCc() {
            return cc;
        }

        public int getPrimaryStatus() {
            return primaryStatus;
        }

        public int getSecondaryStatus() {
            return secondaryStatus;
        }

        public String getOriginLanguage() {
            return originLanguage;
        }

        public String getDestinationLanguage() {
            return destinationLanguage;
        }

        public List<TrackEvent> getOriginEvents() {
            return originEvents;
        }

        public List<TrackEvent> getDestinationEvents() {
            return destinationEvents;
        }

        public TrackEvent getLastEvent() {
            return lastEvent;
        }

        public MultiJson getMultiJson() {
            return multiJson;
        }
    }

    /**
     * One event; time is "yyyy-MM-dd HH:mm" (AppHelper.parseDate).
     */
    public static class TrackEvent {
        private String time;
        private String description;

        public String getTime() {
            return time;
        }

        public String getDescription() {
            return description;
        }

        /**
         * The only setter in the reply; it lets a translated text replace the description in
         * place, which is why copy exists.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * A separate event with the same time and description, for translating.
         */
        public TrackEvent copy() {
            // The copy gets the same two String references; Strings are immutable, so a later
            // setDescription on either event leaves the other unchanged.
            TrackEvent event = new TrackEvent();
            event.time = time;
            event.description = description;
            return event;
        }
    }
}
