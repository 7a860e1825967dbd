/*
 * Opens WebViewActivity on the package status help page, with a localized title.
 */
package belmevo.app.activities;

import android.content.Intent;
import android.view.View;

import belmevo.app.R;
import belmevo.app.tools.AppHelper;

/**
 * 包裹类型问号图标点击监听器，
 * 打开WebViewActivity
 */
class DetailPackageStatusClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailPackageStatusClickListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The configured path goes through AppHelper.buildWebUrl before it is sent as the "url"
        // extra.
        intent.putExtra("url", AppHelper.buildWebUrl(AppHelper.getString(R.string.package_status_url)));
        // The title comes from the activity's generalStrings table under the key shown.
        intent.putExtra("title", activity.generalStrings.getGlobalValue("__gEnum_packageStateTitle"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
