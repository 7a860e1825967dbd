/*
 * A package state with the texts and colours needed to show it: the icon text over its background
 * colour, and a tip text over its own tip background colour. A plain bean with no checks; id is
 * the state's number, and the other fields stay null until the loader sets them.
 */
package belmevo.app.bean;

/**
 * A package state of the PackageState resource (AppHelper.loadServiceTips) with its tip.
 */
public class ServiceDetail {
    private int id;
    private String name;
    private String iconText;
    private String iconBgColor;
    private String tips;
    private String tipBgColor;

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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTipBgColor() {
        return tipBgColor;
    }

    public void setTipBgColor(String tipBgColor) {
        this.tipBgColor = tipBgColor;
    }
}
