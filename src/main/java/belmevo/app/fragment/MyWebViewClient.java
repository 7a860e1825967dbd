/*
 * Steers the web fragment's WebView: links under the start url stay in the view, others are handed
 * to ACTION_SENDTO, and load errors swap the view for the fragment's error layout. It reads and
 * changes the fragment's url, webView and errorLayout directly.
 */
package belmevo.app.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import belmevo.app.tools.ResourceTools;
import belmevo.app.ui.ToastUtil;

class MyWebViewClient extends WebViewClient {
    private final MyWebViewFragment webFragment;

    MyWebViewClient(MyWebViewFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.startsWith(webFragment.url)) {
            view.loadUrl(url);
        } else {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(url));
            try {
                webFragment.getActivity().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ToastUtil.show(webFragment.getActivity(), ResourceTools.getAppWordResource().getGlobalValue("__email_dlgContent_notSupport"), 0);
            }
        }
        // Returns true in both branches, so the WebView never loads the url itself.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Replaces the failed page with a local empty page. ReloadClickListener hides the error
        // layout again.
        webFragment.webView.loadUrl("file:///android_asset/empty.html");
        webFragment.errorLayout.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
    }

    // Shows the WebView once the start page has finished loading.
    @Override
    public void onPageFinished(WebView view, String url) {
        if(url.equals(webFragment.url)) {
            webFragment.webView.setVisibility(View.VISIBLE);
        }
    }
    
}
