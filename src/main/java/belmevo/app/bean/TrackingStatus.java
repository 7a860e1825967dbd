/*
 * A tracking status row: id, name, icon text, icon colour and tip. The name has a setter but no
 * getter, so this class writes it but never reads it back; the other fields have both.
 */
package belmevo.app.bean;

/**
 * A tracking status of the InfoState resource (AppHelper.loadTrackStatuses).
 */
public class TrackingStatus {
    private int id;
    private String name;
    private String iconText;
    private String iconColor;
    private String tips;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
