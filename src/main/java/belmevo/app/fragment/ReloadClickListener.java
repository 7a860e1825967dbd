/*
 * Reloads the fragment's url and hides the error layout. The WebView shows again through
 * MyWebViewClient.onPageFinished once the start page finishes loading.
 */
package belmevo.app.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    private final MyWebViewFragment webFragment;

    ReloadClickListener(MyWebViewFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onClick(View v) {
        webFragment.webView.loadUrl(webFragment.url);
        webFragment.errorLayout.setVisibility(View.GONE);
    }
}
