/*
 * When the detail request fails, stops the waiting animation and shows the error text in the
 * detail screen's text dialog.
 */
package belmevo.app.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.application.ApplicationController;
import belmevo.app.tools.ErrorMessages;

/**
 * 请求错误响应监听器
 */
class DetailLoadErrorListener implements Response.ErrorListener {

    final DetailActivity activity;

    DetailLoadErrorListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Skipped while another activity is current, so no dialog opens over a different screen.
        if (ApplicationController.getInstance().getCurrentActivity() == activity) {
            // 停止等待动画
            activity.buttonAnimator.cancel();
            activity.dialogContent.setText(ErrorMessages.getErrorMessage(error));
            activity.textDialog.show();
        }
    }
}
