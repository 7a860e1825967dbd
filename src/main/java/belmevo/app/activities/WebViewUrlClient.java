/*
 * WebView client for WebViewActivity. Links that start with the base url stay in the WebView, and
 * any other link goes to an ACTION_SENDTO intent, with a toast if no app can handle it. A load
 * error swaps in a blank asset page and shows the error view; once any other page finishes, the
 * WebView is made visible again.
 */
package belmevo.app.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import belmevo.app.tools.ResourceTools;
import belmevo.app.ui.ToastUtil;

/**
 * 自定义的网页响应监听器
 */
class WebViewUrlClient extends WebViewClient {

    final WebViewActivity activity;
    final String url;

    WebViewUrlClient(WebViewActivity context, String url) {
        this.activity = context;
        this.url = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(this.url)) {
            view.loadUrl(url);
        } else {
            //通过邮箱按钮唤起邮箱客户端
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse(url));
            try {
                activity.startActivity(emailIntent);
            } catch (ActivityNotFoundException ex) {
                ToastUtil.show(activity,
                        ResourceTools.getAppWordResource().getGlobalValue("__email_dlgContent_notSupport"),
                        0);
            }
        }
        // Always true, because the client itself loads or hands off each URL.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.webView.loadUrl("file:///android_asset/empty.html");//访问空页面
        activity.errorView.setVisibility(View.VISIBLE);//展示
        view.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Skipping the blank page keeps the WebView hidden while the error view is up.
        if (!url.equals("file:///android_asset/empty.html")) {
            activity.webView.setVisibility(View.VISIBLE);
        }
    }
}
