/*
 * Reports the outcome of the LinkedIn share post sent by LinkedInShareListener with a long toast
 * on that listener's context. An error is also sent to analytics before its toast.
 */
package belmevo.app.tools;

import android.widget.Toast;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

class LinkedInShareCallback implements ApiListener {
    final LinkedInShareListener owner;

    LinkedInShareCallback(LinkedInShareListener linkedinsharelistener) {
        owner = linkedinsharelistener;
    }

    @Override
    public void onApiSuccess(ApiResponse response) {
        // Toast texts come from the global entries of the app word resource.
        Toast.makeText(owner.context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_success"), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onApiError(LIApiError liapierror) {
        AnalyticsTracker.getInstance().sendException("Linkedin Share error:" + liapierror.toString());
        Toast.makeText(owner.context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_failed"), Toast.LENGTH_LONG).show();
    }
}
