/*
 * Brings together what one side of a result needs: the package type, that side's country and
 * status ids, the side marker and its event list. The list is held by reference, not copied, so
 * changes made to it later show through the summary.
 */
package belmevo.app.bean;

import java.util.List;

/**
 * One side (origin or destination) of a tracking result, as LoadingViewDataView shows it.
 */
public class TrackSummary {
    private int packageType;
    private int countryId;
    private int statusId;
    private int side;
    private List<ApiResponse.TrackEvent> events;

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public List<ApiResponse.TrackEvent> getEvents() {
        return events;
    }

    public void setEvents(List<ApiResponse.TrackEvent> events) {
        this.events = events;
    }
}
