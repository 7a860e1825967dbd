/*
 * Runs the search when the keyboard's search or done key is pressed, passing the upper-cased,
 * trimmed text to onSearch.
 */
package belmevo.app.base;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final BaseSerachActivity activity;

    SearchEditorActionListener(BaseSerachActivity querySearch) {
        activity = querySearch;
    }

    @Override
    public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            activity.onSearch(activity.getSearchText());
            handled = true;
        }
        // Returning false for any other action lets the editor apply its default handling.
        return handled;
    }


}
