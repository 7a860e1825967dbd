package belmevo.app.tools;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.share.widget.ShareDialog;

class FacebookLoginCallback implements com.facebook.k<com.facebook.login.o> {
    final ShareTools shareTools;
    final ShareDialog shareDialog;
    final boolean showDialog;

    FacebookLoginCallback(ShareTools sharetools, ShareDialog dialog, boolean flag) {
        shareTools = sharetools;
        shareDialog = dialog;
        showDialog = flag;
    }

    @Override
    public void a() {
        // Cancelling login drops any pending action back to NONE.
        if (shareTools.pendingAction != ShareTools.PendingAction.NONE) {
            clearPending();
            shareTools.pendingAction = ShareTools.PendingAction.NONE;
        }
    }

    @Override
    public void a(FacebookException facebookexception) {
        AnalyticsTracker.getInstance().sendException("Facebook Share error:" + facebookexception.toString());
        // Only authorization failures clear the pending action. Other errors are reported but keep
        // it set.
        if (shareTools.pendingAction != ShareTools.PendingAction.NONE && (facebookexception instanceof FacebookAuthorizationException)) {
            clearPending();
            shareTools.pendingAction = ShareTools.PendingAction.NONE;
        }
    }

    @Override
    public void a(com.facebook.login.o result) {
        // Every successful login hands off to resumePendingPost with the dialog and flag given at
        // construction, whatever pendingAction holds.
        shareTools.resumePendingPost(shareDialog, showDialog);
    }

    private void clearPending() {
    }
}
