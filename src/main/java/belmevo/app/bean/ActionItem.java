/*
 * Pairs a row label with the listener run when that row is tapped; it has no logic, and both
 * fields stay null until set.
 */
package belmevo.app.bean;

import android.view.View;

/**
 * A row of the About list.
 */
public class ActionItem {
    private String label;
    private View.OnClickListener listener;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
