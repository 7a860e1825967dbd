/*
 * Toggles a history row's marked state on tap in SelectAllSearchHistoryActivity. The record's
 * visible flag is flipped and its leading icon recoloured: gray when unmarked, green when marked.
 * SelectAllDeleteClickListener reads this flag to choose which records to delete.
 */
package belmevo.app.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.bean.TrackRecord;
import belmevo.app.tools.AppHelper;

class SelectAllItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAllSearchHistoryActivity activity;

    SelectAllItemClickListener(SelectAllSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView firstIcon = (TextView) view.findViewById(R.id.tv_first_icon);
        Object o = parent.getItemAtPosition(position);
        // A null item is ignored and nothing changes.
        if (o != null) {
            TrackRecord historyRecord = (TrackRecord) o;
            if (historyRecord.isVisible()) {
                historyRecord.setVisible(false);
                firstIcon.setTextColor(AppHelper.getColor(R.color.tv_color_gray));
            } else {
                historyRecord.setVisible(true);
                firstIcon.setTextColor(AppHelper.getColor(R.color.btn_green));
            }
        }
    }
}
