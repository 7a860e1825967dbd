package belmevo.app.tools;

import android.content.Context;
import android.widget.Toast;

import com.facebook.FacebookException;

/**
 * Duration 1 is Toast.LENGTH_LONG. Failures are both toasted and sent to analytics.
 */
final class FacebookShareCallback implements com.facebook.k<com.facebook.share.o.a> {
    final Context context;

    FacebookShareCallback(Context context1) {
        context = context1;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(FacebookException facebookexception) {
        Toast.makeText(context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_failed"), 1).show();
        AnalyticsTracker.getInstance().sendException("FaceBook Share error:" + facebookexception.toString());
    }

    @Override
    public void a(com.facebook.share.o.a result) {
        // The success toast appears only when result.a() is non-null. Otherwise the result
        // produces no message.
        if (result.a() != null)
            Toast.makeText(context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_success"), 1).show();
    }
}
