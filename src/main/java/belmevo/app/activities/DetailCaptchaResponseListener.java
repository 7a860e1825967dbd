/*
 * Handles the server's answer to a captcha typed on the detail screen. A reply of exactly "true"
 * closes the pin dialog and starts loading; any other reply queues a new captcha image, shows the
 * red input error prompt and empties the input.
 */
package belmevo.app.activities;

import com.android.volley.Response;

import belmevo.app.R;
import belmevo.app.application.ApplicationController;
import belmevo.app.tools.AppHelper;

/**
 * captcha验证的响应监听器
 */
class DetailCaptchaResponseListener implements Response.Listener {

    final DetailActivity activity;

    DetailCaptchaResponseListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        handleCaptchaResult(response);
    }

    public void handleCaptchaResult(String response) {
        // Replies that arrive while another activity is current are dropped, and this screen's
        // views are left untouched.
        if (ApplicationController.getInstance().getCurrentActivity() == activity) {
            // The comparison is exact and case-sensitive, so a reply such as "True" counts as a
            // failure.
            if (response.equals("true")) {
                activity.pinDialog.dismiss();
                // 手动验证成功
                activity.startLoading();
            } else { // 手动验证失败，重新请求验证码并提示
                // Queued under the "DetailActivity" tag, like the other captcha requests.
                ApplicationController.getInstance().addToRequestQueue(activity.captchaRequest, "DetailActivity");
                activity.pinIcon.setImageResource(R.drawable.default_image);
                activity.pinTips.setText(activity.trackingStrings.getGlobalValue("__captcha_uiContent_inputError"));
                activity.pinTips.setTextColor(AppHelper.getColor(R.color.btn_red));
                activity.pinEdit.setText("");
            }
        }
    }
}
