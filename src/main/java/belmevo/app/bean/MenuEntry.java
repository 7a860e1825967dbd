/*
 * One row of the More list: the two texts and the listener run when the row is tapped. A bean with
 * no logic; every field is null until set.
 */
package belmevo.app.bean;

import android.view.View;

/**
 * A row of the More list: title is the icon glyph, subtitle the label.
 */
public class MenuEntry {
    private String title;
    private String subtitle;
    private View.OnClickListener listener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
