/*
 * Click handler that closes the detail screen by calling finishAndCleanup, with no other work of
 * its own.
 */
package belmevo.app.activities;

import android.view.View;

/**
 * 关闭Dialog点击监听器
 */
class DetailDismissClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailDismissClickListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.finishAndCleanup();
    }
}
