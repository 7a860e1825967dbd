/*
 * Closes the search screen through closeActivity when the cancel icon is tapped, which also
 * removes it from the shared stack.
 */
package belmevo.app.base;

import android.view.View;

class SearchCancelClickListener implements View.OnClickListener {
    final BaseSerachActivity activity;

    SearchCancelClickListener(BaseSerachActivity querySearch) {
        activity = querySearch;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}
