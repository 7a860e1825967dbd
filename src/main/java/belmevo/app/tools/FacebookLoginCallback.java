/*
 * Handles the Facebook login started for a share. On success it hands the stored dialog and flag
 * to ShareTools.resumePendingPost. A cancel, or an authorization error, resets
 * ShareTools.pendingAction to NONE. Every error is reported to analytics first.
 */
package belmevo.app.tools;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.share.widget.ShareDialog;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final ShareTools shareTools;
    final ShareDialog shareDialog;
    /**
     * Passed unchanged to resumePendingPost.
     */
    final boolean showDialog;

    FacebookLoginCallback(ShareTools sharetools, ShareDialog dialog, boolean flag) {
        shareTools = sharetools;
        shareDialog = dialog;
        showDialog = flag;
    }

    @Override
    public void onCancel() {
        if (shareTools.pendingAction != ShareTools.PendingAction.NONE) {
            clearPending();
            shareTools.pendingAction = ShareTools.PendingAction.NONE;
        }
    }

    @Override
    public void onError(FacebookException facebookexception) {
        AnalyticsTracker.getInstance().sendException("Facebook Share error:" + facebookexception.toString());
        // Other exception types leave the pending action as it is.
        if (shareTools.pendingAction != ShareTools.PendingAction.NONE && (facebookexception instanceof FacebookAuthorizationException)) {
            clearPending();
            shareTools.pendingAction = ShareTools.PendingAction.NONE;
        }
    }

    @Override
    public void onSuccess(LoginResult result) {
        shareTools.resumePendingPost(shareDialog, showDialog);
    }

    /**
     * Has an empty body; the reset comes from the assignment after each call.
     */
    private void clearPending() {
    }
}
