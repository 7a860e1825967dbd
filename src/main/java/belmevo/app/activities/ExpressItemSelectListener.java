/*
 * Item click handler that opens the detail view for the tapped carrier's id through openDetail;
 * positions without an item do nothing.
 */
package belmevo.app.activities;

import android.view.View;

import com.jess.ui.TwoWayAdapterView;

import belmevo.app.bean.Carrier;

/**
 * 选择快递点击监听器
 */
class ExpressItemSelectListener implements TwoWayAdapterView.OnItemClickListener {

    final SelectExpressActivity activity;

    ExpressItemSelectListener(SelectExpressActivity context) {
        activity = context;
    }

    @Override
    public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int idx, long l) {
        Object o = adapterView.getItemAtPosition(idx);
        if (o != null) {
            Carrier carrier = (Carrier) o;
            activity.openDetail(carrier.getId());
        }
    }
}
