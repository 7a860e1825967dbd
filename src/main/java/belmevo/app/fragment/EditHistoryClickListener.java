/*
 * Starts EditSearchHistoryActivity from the history fragment's host activity on click. The
 * fragment is held rather than its activity, so the activity is looked up at click time.
 */
package belmevo.app.fragment;

import android.content.Intent;
import android.view.View;

import belmevo.app.activities.EditSearchHistoryActivity;

class EditHistoryClickListener implements View.OnClickListener {
    private final HistoryFragment historyFragment;

    EditHistoryClickListener(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(historyFragment.getActivity(),EditSearchHistoryActivity.class);
        historyFragment.getActivity().startActivity(intent);
    }
}
