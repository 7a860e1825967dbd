/*
 * Click handler for the detail screen's close button, which simply delegates to
 * DetailActivity.finishAndCleanup.
 */
package belmevo.app.activities;

import android.view.View;

/**
 * 关闭按钮点击监听器
 */
class DetailCloseClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailCloseClickListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.finishAndCleanup();
    }
}
