/*
 * Click handler for the detail screen's back button; it hands all closing work to
 * DetailActivity.finishAndCleanup.
 */
package belmevo.app.activities;

import android.view.View;

/**
 * 详情页返回按钮点击监听器
 */
class DetailBackClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailBackClickListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.finishAndCleanup();
    }
}
