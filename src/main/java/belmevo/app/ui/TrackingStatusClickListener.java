/*
 * On click, opens WebViewActivity with the tracking status URL, which AppHelper builds from a
 * string resource, and with a title looked up in the view's string resources.
 * FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's context is not an
 * activity.
 */
package belmevo.app.ui;

import android.content.Intent;
import android.view.View;

import belmevo.app.R;
import belmevo.app.activities.WebViewActivity;
import belmevo.app.tools.AppHelper;

class TrackingStatusClickListener implements View.OnClickListener {
    LoadingViewDataView view;
    TrackingStatusClickListener(LoadingViewDataView view)
    {
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
        intent.putExtra("url", AppHelper.buildWebUrl(AppHelper.getString(R.string.tracking_status_url)));
        intent.putExtra("title", view.stringResources.getGlobalValue("__gEnum_infoStateTitle"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
