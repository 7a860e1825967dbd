/*
 * Click handler for the clear icon beside the captcha input; it empties pinEdit on DetailActivity.
 */
package belmevo.app.activities;

import android.view.View;

/**
 * 清空输入框图标点击监听器
 */
class DetailClearInputClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailClearInputClickListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.pinEdit.setText("");
    }
}
