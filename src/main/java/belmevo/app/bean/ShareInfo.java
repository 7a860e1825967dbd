/*
 * One share target: its drawable id, the label shown for it, and the ShareTools.ShareType that
 * chooses how to share. A plain bean whose fields stay 0 or null until set.
 */
package belmevo.app.bean;

import belmevo.app.tools.ShareTools;

/**
 * A share target of the share dialog; id is its drawable id.
 */
public class ShareInfo {
    private int id;
    private String text;
    private ShareTools.ShareType type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ShareTools.ShareType getType() {
        return type;
    }

    public void setType(ShareTools.ShareType type) {
        this.type = type;
    }
}
