/*
 * A saved search row: the tracking number with its carrier, package type, origin and destination
 * countries and state, a name the user gave it, the latest event text, the last update time and a
 * line number. The full constructor takes every stored column in order, while the empty one lets
 * fields be set one by one. Apart from visible, every value is a boxed type or a reference, so an
 * unset column can be held as null rather than a default.
 */
package belmevo.app.bean;

import java.util.Date;

/**
 * One saved search, the entity of HistoryDao (table "a"). visible is not stored: it is the
 * select-all screen's mark.
 */
public class TrackRecord {
    /**
     * Long rather than long, so a record that is not yet inserted can carry a null id.
     */
    private Long id;
    private String trackingNumber;
    /**
     * The boxed Integer fields may be null, so unboxing an unset one into an int throws a
     * NullPointerException.
     */
    private Integer transportId;
    private Integer packageType;
    private Integer originCountry;
    private Integer destinationCountry;
    private Integer packageState;
    private String editName;
    private String latestEvent;
    /**
     * The Date is stored as given and the getter returns the same object, so changing that Date
     * changes the record too.
     */
    private Date lastUpdateTime;
    private Integer lineNumber;
    private boolean visible;

    public TrackRecord() {
    }

    /**
     * Sets every field except visible, which stays false.
     */
    public TrackRecord(Long id, String trackingNumber, Integer transportId, Integer packageType, Integer originCountry,
                       Integer destinationCountry, Integer packageState, String editName, String latestEvent,
                       Date lastUpdateTime, Integer lineNumber) {
        this.id = id;
        this.trackingNumber = trackingNumber;
        this.transportId = transportId;
        this.packageType = packageType;
        this.originCountry = originCountry;
        this.destinationCountry = destinationCountry;
        this.packageState = packageState;
        this.editName = editName;
        this.latestEvent = latestEvent;
        this.lastUpdateTime = lastUpdateTime;
        this.lineNumber = lineNumber;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public Integer getTransportId() {
        return transportId;
    }

    public void setTransportId(Integer transportId) {
        this.transportId = transportId;
    }

    public Integer getPackageType() {
        return packageType;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }

    public Integer getOriginCountry() {
        return originCountry;
    }

    public void setOriginCountry(Integer originCountry) {
        this.originCountry = originCountry;
    }

    public Integer getDestinationCountry() {
        return destinationCountry;
    }

    public void setDestinationCountry(Integer destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public Integer getPackageState() {
        return packageState;
    }

    public void setPackageState(Integer packageState) {
        this.packageState = packageState;
    }

    public String getEditName() {
        return editName;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    public String getLatestEvent() {
        return latestEvent;
    }

    public void setLatestEvent(String latestEvent) {
        this.latestEvent = latestEvent;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Integer getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
