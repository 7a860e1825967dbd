/*
 * Once LinkedIn authentication succeeds, builds a share body as a JSON string from localized text
 * and fixed links. It posts that body to the LinkedIn shares endpoint, and LinkedInShareCallback
 * handles the reply. An authentication error is reported and toasted instead.
 */
package belmevo.app.tools;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.linkedin.platform.APIHelper;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;

import belmevo.app.application.ApplicationController;

final class LinkedInShareListener implements AuthListener {
    /**
     * Also read by LinkedInShareCallback through owner.context for its toasts.
     */
    final Context context;

    LinkedInShareListener(Context context1) {
        context = context1;
    }

    @Override
    public void onAuthSuccess() {
        // Comment and title come from the global keys __share_sendContent and __share_sendTitle;
        // visibility is set to "anyone".
        String shareContent = "{ \n   \"comment\":\"" + ResourceTools.getAppWordResource().getGlobalValue("__share_sendContent") + "\",   \"visibility\":{       \"code\":\"anyone\"   }," +
                "   \"content\":{       \"title\":\"" + ResourceTools.getAppWordResource().getGlobalValue("__share_sendTitle") + "\",      \"description\":\"it's a good  app to check your tracking number\",      " +
                "\"submitted-url\":\"https://play.google.com/store/apps/details?id=com.example.parcels\",      " +
                "\"submitted-image-url\":\"http://www.parcels.example/app/share/linkedin.png \"   }}";

        // context must be an Activity or this cast throws ClassCastException; APIHelper itself is
        // fetched with the application controller instance.
        APIHelper.getInstance(ApplicationController.getInstance()).postRequest((Activity) context, "https://api.linkedin.com/v1/people/~/shares", shareContent, new LinkedInShareCallback(this));
    }

    @Override
    public void onAuthError(LIAuthError error) {
        AnalyticsTracker.getInstance().sendException("Linkedin Share error:" + error.toString());
        Toast.makeText(context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_failed"), Toast.LENGTH_LONG).show();
    }
}
