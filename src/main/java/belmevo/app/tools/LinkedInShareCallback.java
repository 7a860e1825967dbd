package belmevo.app.tools;

import android.widget.Toast;

import com.linkedin.platform.errors.LIApiError;

/**
 * Toasts the share outcome. Only failures are also sent to analytics.
 */
class LinkedInShareCallback implements com.linkedin.platform.a.a {
    final LinkedInShareListener owner;

    LinkedInShareCallback(LinkedInShareListener linkedinsharelistener) {
        owner = linkedinsharelistener;
    }

    @Override
    public void a(com.linkedin.platform.a.b b) {
        Toast.makeText(owner.context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_success"), 1).show();
    }

    @Override
    public void a(LIApiError liapierror) {
        AnalyticsTracker.getInstance().sendException("Linkedin Share error:" + liapierror.toString());
        Toast.makeText(owner.context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_failed"), 1).show();
    }
}
