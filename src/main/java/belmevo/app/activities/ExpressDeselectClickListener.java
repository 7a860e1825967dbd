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
        // resetSelection runs while the screen is still open, then it finishes.
        activity.resetSelection();
        activity.finishActivity();
    }
}
