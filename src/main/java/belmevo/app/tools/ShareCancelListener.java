/*
 * Cancel listener holding a ShareTools reference; onCancel has an empty body, so cancelling runs
 * nothing.
 */
package belmevo.app.tools;

import android.content.DialogInterface;

class ShareCancelListener implements android.content.DialogInterface.OnCancelListener {
    final ShareTools shareTools;

    ShareCancelListener(ShareTools sharetools) {
        shareTools = sharetools;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
    }
}
