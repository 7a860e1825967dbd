/*
 * Dialog cancel listener that keeps a ShareTools reference but does nothing when the dialog is
 * cancelled.
 */
package belmevo.app.tools;

import android.content.DialogInterface;

class ShareDialogCancelListener implements android.content.DialogInterface.OnCancelListener {
    final ShareTools shareTools;

    ShareDialogCancelListener(ShareTools sharetools) {
        shareTools = sharetools;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
    }
}
