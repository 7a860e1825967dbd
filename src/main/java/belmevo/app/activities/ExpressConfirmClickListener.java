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
        // resetSelection runs while the screen is still open, then it finishes.
        activity.resetSelection();
        activity.finishActivity();
    }
}
