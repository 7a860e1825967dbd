/*
 * Shows a downloaded captcha bitmap on the detail screen and makes the captcha area clickable
 * again.
 */
package belmevo.app.activities;

import android.graphics.Bitmap;

import com.android.volley.Response;

import belmevo.app.application.ApplicationController;

/**
 * captcha获取成功响应监听器
 */
class DetailImageResponseListener implements Response.Listener {

    final DetailActivity activity;

    DetailImageResponseListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onResponse(Object o) {
        // The cast expects the request to deliver a Bitmap; any other type throws
        // ClassCastException.
        Bitmap response = (Bitmap) o;
        showImage(response);
    }

    public void showImage(Bitmap response) {
        // Responses that arrive while another activity is current are discarded.
        if (ApplicationController.getInstance().getCurrentActivity() == activity) {
            activity.changePinLayout.setOnClickListener(activity.captchaClickListener);
            activity.pinIcon.setImageBitmap(response);
        }
    }
}
