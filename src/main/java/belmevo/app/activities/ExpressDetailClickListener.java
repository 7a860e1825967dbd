/*
 * On click, reads the current search text from ExpressDetailActivity and passes it unchanged to
 * its onSearch, with no checks of its own.
 */
package belmevo.app.activities;

import android.view.View;

class ExpressDetailClickListener implements View.OnClickListener {
    final ExpressDetailActivity activity;

    ExpressDetailClickListener(ExpressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String num = activity.getSearchText();
        activity.onSearch(num);
    }
}
