/*
 * Retry click handler for a captcha image that failed to load. It shows the placeholder image,
 * queues the captcha request again and detaches itself.
 */
package belmevo.app.activities;

import android.view.View;

import belmevo.app.R;
import belmevo.app.application.ApplicationController;

/**
 * captcha获取错误默认图表点击监听器
 */
class DetailDefaultImageClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailDefaultImageClickListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.pinIcon.setImageResource(R.drawable.default_image);
        ApplicationController.getInstance().addToRequestQueue(activity.captchaRequest, "DetailActivity");
        // Removing the listener blocks repeated requests until the image response or error handler
        // sets captchaClickListener again.
        activity.changePinLayout.setOnClickListener(null);
    }
}
