/*
 * A language as the list rows use it: numeric id, language code, display name and a mark for the
 * chosen row. A plain bean whose fields start as 0, null and false.
 */
package belmevo.app.bean;

/**
 * A language of the Translate or Language resource (AppHelper.loadCodeInfos, loadAppCodeInfos).
 */
public class CodeInfo {
    private int id;
    private String code;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
