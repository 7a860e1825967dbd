/*
 * Retry button handler for WebViewActivity that reloads the URL given at construction and hides
 * the error view.
 */
package belmevo.app.activities;

import android.view.View;

class WebViewRetryClickListener implements View.OnClickListener {

    final WebViewActivity activity;
    final String url;

    WebViewRetryClickListener(WebViewActivity context, String url) {
        this.activity = context;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        activity.webView.loadUrl(url);
        activity.errorView.setVisibility(View.GONE);
    }
}
