package belmevo.app.tools;

import android.content.Context;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/**
 * Failures are both toasted and sent to analytics.
 */
final class FacebookShareCallback implements FacebookCallback<Sharer.Result> {
    final Context context;

    FacebookShareCallback(Context context1) {
        context = context1;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException facebookexception) {
        Toast.makeText(context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_failed"), Toast.LENGTH_LONG).show();
        AnalyticsTracker.getInstance().sendException("FaceBook Share error:" + facebookexception.toString());
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // The success toast appears only when result.getPostId() is non-null. Otherwise the result
        // produces no message.
        if (result.getPostId() != null)
            Toast.makeText(context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_success"), Toast.LENGTH_LONG).show();
    }
}
