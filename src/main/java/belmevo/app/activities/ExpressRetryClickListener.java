package belmevo.app.activities;

import android.view.View;

/**
 * 重试按钮点击监听器
 */
class ExpressRetryClickListener implements View.OnClickListener {

    final SelectExpressActivity activity;

    ExpressRetryClickListener(SelectExpressActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        // Retry only finishes the activity; nothing is reloaded here.
        activity.finishActivity();
    }
}
