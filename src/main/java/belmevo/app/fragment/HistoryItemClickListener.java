/*
 * Opens DetailActivity for a tapped history row. The row's TrackRecord is copied into intent
 * extras: the tracking number under "num", either the transport id or the package-type details,
 * and the edit name under "EditName".
 */
package belmevo.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belmevo.app.activities.DetailActivity;
import belmevo.app.bean.TrackRecord;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    private final HistoryFragment historyFragment;

    HistoryItemClickListener(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // A null item means nothing is opened. The cast expects the list's adapter to hold
        // TrackRecord objects.
        if(item != null) {
            TrackRecord record = (TrackRecord)item;
            Intent intent = new Intent(historyFragment.getActivity(),DetailActivity.class);
            intent.putExtra("num", record.getTrackingNumber());
            // With a non-zero transport id, only "et" carries it. With zero, "et" is 0 and the package
            // type and the two countries go in "pt", "cm" and "cc".
            if(record.getTransportId() != 0) {
                intent.putExtra("et", record.getTransportId());
            } else {
                intent.putExtra("et", 0);
                intent.putExtra("pt", record.getPackageType());
                intent.putExtra("cm", record.getOriginCountry());
                intent.putExtra("cc", record.getDestinationCountry());
            }
            intent.putExtra("EditName", record.getEditName());
            historyFragment.getActivity().startActivity(intent);
        }
    }
}
