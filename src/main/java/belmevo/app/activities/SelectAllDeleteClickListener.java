/*
 * Deletes every history record marked visible in SelectAllSearchHistoryActivity's adapter, puts
 * the remaining records back into the adapter, and closes the screen with a slide transition.
 */
package belmevo.app.activities;

import android.app.Activity;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belmevo.app.R;
import belmevo.app.application.ApplicationController;
import belmevo.app.bean.TrackRecord;

class SelectAllDeleteClickListener implements View.OnClickListener {
    final SelectAllSearchHistoryActivity activity;

    SelectAllDeleteClickListener(SelectAllSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Iterating a CopyOnWriteArrayList copy lets records be removed inside the loop: its
        // iterator walks a snapshot, so no ConcurrentModificationException is thrown.
        List<TrackRecord> records = new CopyOnWriteArrayList<>(activity.adapter.getItems());
        for (TrackRecord record : records) {
            if (record.isVisible()) {
                records.remove(record);
                activity.deleteHistory(record.getId());
            }
        }
        activity.adapter.setItems(records);
        activity.adapter.notifyDataSetChanged();
        // If records remain, the caller receives RESULT_OK. If none remain,
        // EditSearchHistoryActivity is closed as well, and no result is set.
        if (records.size() > 0) {
            activity.setResult(Activity.RESULT_OK);
            ApplicationController.getInstance().finishActivity(activity);
            activity.overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left);
        } else {
            ApplicationController.getInstance().finishActivity(activity);
            ApplicationController.getInstance().finishActivityOfClass(EditSearchHistoryActivity.class);
            activity.overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left);
        }
    }
}
