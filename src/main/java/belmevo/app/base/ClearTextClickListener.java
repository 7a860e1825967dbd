/*
 * Empties the search box when the clear icon is tapped; the text watcher then sees the empty text
 * and hides the icon.
 */
package belmevo.app.base;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final BaseSerachActivity activity;

    ClearTextClickListener(BaseSerachActivity querySearch) {
        activity = querySearch;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
    }
}
