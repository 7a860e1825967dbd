/*
 * Forwards a tap on the captcha submit button to DetailActivity.submitPin; the listener keeps only
 * the activity given to its constructor.
 */
package belmevo.app.activities;

import android.view.View;

/**
 * 提交验证码按钮点击监听器
 */
class DetailSubmitPinClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailSubmitPinClickListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        // Submits the entered captcha, the same as the keyboard's Done action.
        activity.submitPin();
    }
}
