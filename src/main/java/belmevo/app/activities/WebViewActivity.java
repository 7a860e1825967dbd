/*
 * Shows a web page in an action-bar screen. The url and title come from the intent, the page is
 * loaded into webView, and an error panel with a reload button is set up. webView and errorView
 * are package-private, so other classes in the package, such as WebViewUrlClient and
 * WebViewRetryClickListener, can reach them.
 */
package belmevo.app.activities;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.ActionBarActivity;
import belmevo.app.tools.ResourceTools;

public class WebViewActivity extends ActionBarActivity {

    WebView webView;
    LinearLayout errorView;
    private Button reloadButton;
    private TextView errorTipsView;

    @Override
    protected void initHeader() {
        setContentView(R.layout.fragment_webview);
        webView = (WebView) findViewById(R.id.webView);
        errorView = (LinearLayout) findViewById(R.id.error_view);
        // The reload button and the tip are looked up inside errorView, not in the whole layout.
        reloadButton = (Button) errorView.findViewById(R.id.btn_reload);
        errorTipsView = (TextView) errorView.findViewById(R.id.tv_loaded_error_tips);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // The header gets a back arrow and the "title" extra, with 0 as the third argument.
        setupHeader(R.drawable.ic_arrow_back_white, getIntent().getStringExtra("title"), 0);
        errorTipsView.setText(ResourceTools.getAppWordResource().getGlobalValue("__tracking_dlgContent_networkError"));
        webView.loadUrl(url);
        // The client is attached after loadUrl and receives the same url that the retry listener
        // below gets.
        webView.setWebViewClient(new WebViewUrlClient(this,url));
        reloadButton.setText(ResourceTools.getAppWordResource().getGlobalValue("__btn_webViewReload"));
        reloadButton.setOnClickListener(new WebViewRetryClickListener(this,url));
    }
}
