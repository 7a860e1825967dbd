/*
 * Done button handler that returns the chosen carrier only when one is selected; an id of 0 is
 * treated as no selection.
 */
package belmevo.app.activities;

import android.view.View;

/**
 * 完成按钮点击监听器
 */
class ExpressConfirmClickListener implements View.OnClickListener {

    final SelectExpressActivity activity;

    ExpressConfirmClickListener(SelectExpressActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedExpressId != 0) {
            activity.returnResult();
        }
    }
}
