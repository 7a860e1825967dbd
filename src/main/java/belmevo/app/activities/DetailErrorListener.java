/*
 * Volley error callback for the detail screen that shows a toast whose text ErrorMessages builds
 * from the error.
 */
package belmevo.app.activities;


import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.application.ApplicationController;
import belmevo.app.tools.ErrorMessages;
import belmevo.app.ui.ToastUtil;

/**
 * 请求错误响应监听器
 */
class DetailErrorListener implements Response.ErrorListener {

    final DetailActivity activity;

    DetailErrorListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Acts only while this activity is the current one, so a late error never shows a toast
        // over another screen.
        if (ApplicationController.getInstance().getCurrentActivity() == activity) {
            ToastUtil.show(activity, ErrorMessages.getErrorMessage(error), 0);
        }
    }
}
