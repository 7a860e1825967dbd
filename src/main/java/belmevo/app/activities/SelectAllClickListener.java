/*
 * Click handler for the search-history editing screen that opens the select-all screen for a
 * result with request code 0, sliding the new screen in from the left.
 */
package belmevo.app.activities;

import android.content.Intent;
import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final EditSearchHistoryActivity activity;

    SelectAllClickListener(EditSearchHistoryActivity querySearch) {
        activity = querySearch;
    }

    @Override
    public void onClick(View view) {
         Intent intent=new Intent(activity,SelectAllSearchHistoryActivity.class);
         activity.startActivityForResult(intent, 0);
        // The transition override has to come straight after the start call, because it applies to
        // the activity transition that was just requested.
        activity.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);

    }
}
