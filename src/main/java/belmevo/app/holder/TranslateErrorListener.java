/*
 * Volley error handler for a translation request. It logs the error to analytics. If the holder's
 * DetailActivity is still current, it abandons the whole translation run: the pending count and
 * the collected translations are reset, and other requests tagged TRANSLATELANGUAGE are cancelled.
 * The screen then goes back to the untranslated events and shows an error toast.
 */
package belmevo.app.holder;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.activities.DetailActivity;
import belmevo.app.application.ApplicationController;
import belmevo.app.tools.AnalyticsTracker;
import belmevo.app.ui.ToastUtil;

class TranslateErrorListener implements Response.ErrorListener {
    final SuccessViewHolder holder;

    TranslateErrorListener(SuccessViewHolder h1) {
        this.holder = h1;
    }

    public void onErrorResponse(VolleyError error) {
        AnalyticsTracker.getInstance().sendFatalException("translate error:" + error.getClass() + error.getMessage());
        if (ApplicationController.getInstance().getCurrentActivity() == ((DetailActivity) this.holder.context)) {
        	this.holder.pendingCount = 0;
            this.holder.translations.clear();
            ApplicationController.getInstance().cancelAll("TRANSLATELANGUAGE");
            this.holder.toggleCheck();
            this.holder.showEvents(false);
            // token and lastTokenTime are static, so clearing them drops the stored token for
            // every SuccessViewHolder, not just this one.
            SuccessViewHolder.lastTokenTime = 0;
            SuccessViewHolder.token = null;
            this.holder.progressDialog.dismiss();
            ToastUtil.show(this.holder.context, this.holder.strings.getGlobalValue("__translate_dlgContent_error"), 0);
        }
    }
}
