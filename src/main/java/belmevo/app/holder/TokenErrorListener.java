/*
 * Volley error handler for the token request. It reports the error class and message to analytics.
 * Only when the holder's DetailActivity is still the current activity does it toggle the check,
 * show the untranslated events, close the progress dialog and show a translation-error toast.
 */
package belmevo.app.holder;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.activities.DetailActivity;
import belmevo.app.application.ApplicationController;
import belmevo.app.tools.AnalyticsTracker;
import belmevo.app.ui.ToastUtil;

class TokenErrorListener implements Response.ErrorListener {
    final SuccessViewHolder holder;

    TokenErrorListener(SuccessViewHolder h1) {
        this.holder = h1;
    }

    public void onErrorResponse(VolleyError error) {
        AnalyticsTracker.getInstance().sendFatalException("getTokenError:" + error.getClass() + error.getMessage());
        if (ApplicationController.getInstance().getCurrentActivity() == ((DetailActivity) this.holder.context)) {
            this.holder.toggleCheck();
            this.holder.showEvents(false);
            this.holder.progressDialog.dismiss();
            ToastUtil.show(this.holder.context, this.holder.strings.getGlobalValue("__translate_dlgContent_error"), 0);
        }
    }
}
