/*
 * Shows one web page with the header hidden, falling back to a default status page when no url was
 * given. createView binds the views, and then initData sets the localized error and reload texts,
 * starts loading, and attaches MyWebViewClient and ReloadClickListener. Both share the
 * package-private url, webView and errorLayout fields.
 */
package belmevo.app.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.BaseFragment;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.ResourceTools;

@SuppressLint("ValidFragment")
public class MyWebViewFragment extends BaseFragment {
    String url;
    WebView webView;
    LinearLayout errorLayout;
    private RelativeLayout headLayout;
    private TextView errorTipsView;
    private Button reloadButton;

    /**
     * An instance built this way has a null url, so initData loads the default page.
     */
    public MyWebViewFragment() {
    }

    public MyWebViewFragment(String url) {
        this.url = url;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = (WebView) contentView.findViewById(R.id.webView);
        headLayout = (RelativeLayout) contentView.findViewById(R.id.head);
        errorLayout = (LinearLayout) contentView.findViewById(R.id.error_view);
        // The tips text and the reload button live inside the error layout, so they are looked up
        // from it.
        errorTipsView = (TextView) errorLayout.findViewById(R.id.tv_loaded_error_tips);
        reloadButton = (Button) errorLayout.findViewById(R.id.btn_reload);
        return contentView;
    }

    @Override
    public void initData() {
        headLayout.setVisibility(View.GONE);
        // A null or empty url falls back to the package_status_url string passed through
        // AppHelper.buildWebUrl.
        if(TextUtils.isEmpty(url)) {
            url = AppHelper.buildWebUrl(AppHelper.getString(R.string.package_status_url));
        }
        errorTipsView.setText(ResourceTools.getAppWordResource().getGlobalValue("__tracking_dlgContent_networkError"));
        webView.loadUrl(url);
        webView.setWebViewClient(new MyWebViewClient(this));
        reloadButton.setText(ResourceTools.getAppWordResource().getGlobalValue("__btn_webViewReload"));
        reloadButton.setOnClickListener(new ReloadClickListener(this));
    }
    
}
