/*
 * When the search box gains focus, shows its caret and restores its background to full opacity;
 * losing focus changes nothing.
 */
package belmevo.app.base;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final BaseSerachActivity activity;

    SearchFocusChangeListener(BaseSerachActivity querySearch) {
        activity = querySearch;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.isFocused()) {
            activity.searchEdit.setCursorVisible(true);
            activity.searchEdit.getBackground().setAlpha(255);
        }
    }
}
