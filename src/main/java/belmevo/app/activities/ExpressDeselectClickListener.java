package belmevo.app.activities;

import android.view.View;

/**
 * 取消选择快递按钮点击监听
 */
class ExpressDeselectClickListener implements View.OnClickListener {

    final SelectExpressActivity activity;

    ExpressDeselectClickListener(SelectExpressActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        // Acts only when a carrier id is set; 0 counts as no selection.
        if (activity.selectedExpressId != 0) {
            activity.returnResult();
        }
    }
}
