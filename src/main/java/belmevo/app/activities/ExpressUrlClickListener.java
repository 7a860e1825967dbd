/*
 * Turns the url text shown on the carrier page into an ACTION_VIEW intent and starts it. When no
 * app can handle the intent, a toast with the app word for an unsupported browser is shown
 * instead.
 */
package belmevo.app.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import belmevo.app.tools.ResourceTools;
import belmevo.app.ui.ToastUtil;

/**
 * Opens the carrier's web site, the url shown on the carrier page, in a browser.
 */
class ExpressUrlClickListener implements View.OnClickListener {

    final ExpressDetailActivity activity;

    ExpressUrlClickListener(ExpressDetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        // The text is parsed exactly as shown, with no check of its form; whether any app accepts
        // the result is left to startActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.expressUrlView.getText().toString()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, ResourceTools.getAppWordResource().getGlobalValue("__app_tips_notSupportBrowser"), 0);
        }
    }
}
