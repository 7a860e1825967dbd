/*
 * Handles the swipe-menu delete on the edit-history list. The record at the swiped position is
 * deleted by id, removed from historyList, and the adapter is refreshed.
 */
package belmevo.app.activities;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import belmevo.app.application.ApplicationController;
import belmevo.app.bean.TrackRecord;

class HistoryMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final EditSearchHistoryActivity activity;

    HistoryMenuItemClickListener(EditSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        TrackRecord record = activity.historyList.get(position);
        activity.deleteHistory(record.getId());
        activity.historyList.remove(position);
        activity.historyAdapter.notifyDataSetChanged();
        // Deleting the last record closes the activity instead of leaving an empty list.
        if (activity.historyList.size() == 0) {
            ApplicationController.getInstance().finishActivity(activity);
        }
    }
}
