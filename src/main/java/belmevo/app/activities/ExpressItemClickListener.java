/*
 * Single-choice handler for the carrier grid. Tapping a new carrier clears the old selection,
 * records this view, position and id on SelectExpressActivity, marks the carrier selected, and
 * shows its check icon and the done button.
 */
package belmevo.app.activities;

import android.view.View;
import android.widget.TextView;

import com.jess.ui.TwoWayAdapterView;

import belmevo.app.R;
import belmevo.app.bean.Carrier;

/**
 * 选择快递点击监听器
 */
class ExpressItemClickListener implements TwoWayAdapterView.OnItemClickListener {

    final SelectExpressActivity activity;

    ExpressItemClickListener(SelectExpressActivity context) {
        activity = context;
    }

    @Override
    public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int idx, long l) {
        TextView chosenIcon = (TextView) view.findViewById(R.id.tv_icon_choose);
        Object o = adapterView.getItemAtPosition(idx);
        // Positions without an item are ignored.
        if (o != null) {
            Carrier carrier = (Carrier) o;
            // Tapping the carrier that is already selected changes nothing.
            if (carrier.getId() == activity.selectedExpressId) { //点击项与上次点击项一致
                return;
            }
            activity.resetSelection();
            activity.selectedView = view;
            activity.selectedPosition = idx; // 单选时，得到选中item的位置
            activity.selectedExpressId = carrier.getId();
            carrier.setSelected(true);
            chosenIcon.setVisibility(View.VISIBLE); // 显示选中图标
            activity.doneButton.setVisibility(View.VISIBLE); // 显示完成按钮
        }
    }
}
