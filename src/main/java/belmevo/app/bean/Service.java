/*
 * A postal package type row: id, display name, icon text and background colour, plus a pick mark.
 * Only setSelected exposes the mark, so nothing in this class reads it back.
 */
package belmevo.app.bean;

/**
 * A postal package type of the PackageType resource (AppHelper.loadServices).
 */
public class Service {
    private int id;
    private String name;
    private String iconText;
    private String iconBgColor;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
