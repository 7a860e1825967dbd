/*
 * Button handler that closes the detail screen's text dialog first and then closes the screen
 * itself through finishAndCleanup.
 */
package belmevo.app.activities;

import android.view.View;

/**
 * Dialog点击监听器
 */
class DetailDialogDismissClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailDialogDismissClickListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.textDialog.dismiss();
        activity.finishAndCleanup();
    }
}
