/*
 * Handles a failed captcha image download on the detail screen. It makes the captcha area tappable
 * again, shows the network error prompt in red and swaps in the error image.
 */
package belmevo.app.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.R;
import belmevo.app.application.ApplicationController;
import belmevo.app.tools.AppHelper;

/**
 * captcha获取错误响应监听器
 */
class DetailImageErrorListener implements Response.ErrorListener {

    final DetailActivity activity;

    DetailImageErrorListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (ApplicationController.getInstance().getCurrentActivity() == activity) {
            // Setting the listener again lets a later tap on the captcha area reach
            // captchaClickListener.
            activity.changePinLayout.setOnClickListener(activity.captchaClickListener);
            activity.pinTips.setText(activity.trackingStrings.getGlobalValue("__captcha_uiContent_networkError"));
            activity.pinTips.setTextColor(AppHelper.getColor(R.color.btn_red));
            // The error image replaces the placeholder set when the request was sent.
            activity.pinIcon.setImageResource(R.drawable.error_image);
        }
    }
}
