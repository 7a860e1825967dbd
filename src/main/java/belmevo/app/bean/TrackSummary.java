package belmevo.app.bean;

import java.util.List;

/**
 * One side (origin or destination) of a tracking result, as LoadingViewDataView shows it.
 */
public class TrackSummary {
    private int total;
    private int delivered;
    private int failed;
    private int pending;
    private List<ApiResponse.TrackEvent> events;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDelivered() {
        return delivered;
    }

    public void setDelivered(int delivered) {
        this.delivered = delivered;
    }

    public int getFailed() {
        return failed;
    }

    public void setFailed(int failed) {
        this.failed = failed;
    }

    public int getPending() {
        return pending;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    public List<ApiResponse.TrackEvent> getEvents() {
        return events;
    }

    public void setEvents(List<ApiResponse.TrackEvent> events) {
        this.events = events;
    }
}
