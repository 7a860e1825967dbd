/*
 * Cancel callback for a detail screen dialog. It dismisses the dialog first and then closes the
 * screen through finishAndCleanup.
 */
package belmevo.app.activities;

import android.content.DialogInterface;

/**
 * 对话框取消监听器
 */
class DetailCancelDialogListener implements DialogInterface.OnCancelListener {

    final DetailActivity activity;

    DetailCancelDialogListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.finishAndCleanup();
    }
}
