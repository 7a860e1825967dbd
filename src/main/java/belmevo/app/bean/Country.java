/*
 * A country for the country picker: numeric id, display name, a mnemonic, the firstCode letter and
 * a selected mark. A plain bean with no checks or logic; every field keeps its default of 0, null
 * or false until the loader sets it.
 */
package belmevo.app.bean;

/**
 * A country of the Country resource (AppHelper.loadCountries); firstCode heads its letter group.
 */
public class Country {
    private int id;
    private String name;
    private String mnemonic;
    private String firstCode;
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

    public String getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public String getFirstCode() {
        return firstCode;
    }

    public void setFirstCode(String firstCode) {
        this.firstCode = firstCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
