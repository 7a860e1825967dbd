/*
 * An express carrier as one row of the carrier list: its id, display name, icon text and
 * background colour, a detail text, the web site url, and whether the row is picked. A plain bean
 * with no checks: fields stay null, 0 or false until the loader sets them, and iconBgColor is kept
 * as the given string without being parsed here.
 */
package belmevo.app.bean;

/**
 * An express carrier of the Express resource (AppHelper.loadCarriers); iconBgColor is "#rrggbb".
 */
public class Carrier {
    private int id;
    private String name;
    private String iconText;
    private String iconBgColor;
    private String detail;
    private String url;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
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

    public String getIconBgColor() {
        return iconBgColor;
    }

    public void setIconBgColor(String iconBgColor) {
        this.iconBgColor = iconBgColor;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
