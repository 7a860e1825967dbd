package belmevo.app.tools;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.linkedin.platform.a_2;

import belmevo.app.application.ApplicationController;

final class LinkedInShareListener implements com.linkedin.platform.a.c {
    final Context context;

    LinkedInShareListener(Context context1) {
        context = context1;
    }

    @Override
    public void a() {
        // Word values are inserted unescaped, so they must not contain double quotes or
        // backslashes for the body to stay valid JSON.
        String shareContent = "{ \n   \"comment\":\"" + ResourceTools.getAppWordResource().getGlobalValue("__share_sendContent") + "\",   \"visibility\":{       \"code\":\"anyone\"   }," +
                "   \"content\":{       \"title\":\"" + ResourceTools.getAppWordResource().getGlobalValue("__share_sendTitle") + "\",      \"description\":\"it's a good  app to check your tracking number\",      " +
                "\"submitted-url\":\"https://play.google.com/store/apps/details?id=com.example.parcels\",      " +
                "\"submitted-image-url\":\"http://www.parcels.example/app/share/linkedin.png \"   }}";

        // The context must be an Activity, or the cast throws. LinkedInShareCallback reports the
        // outcome.
        a_2.a(ApplicationController.getInstance()).a((Activity) context, "https://api.linkedin.com/v1/people/~/shares", shareContent, new LinkedInShareCallback(this));
    }

    @Override
    public void a(com.linkedin.platform.errors.b b) {
        // Errors are reported to analytics before the failure toast.
        AnalyticsTracker.getInstance().sendException("Linkedin Share error:" + b.toString());
        Toast.makeText(context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_failed"), 1).show();
    }
}
