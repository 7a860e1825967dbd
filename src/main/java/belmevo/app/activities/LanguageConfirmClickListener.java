/*
 * Done button handler that returns the selected language id as "translateLanguageId" with
 * RESULT_OK, then closes SelectLanguageActivity with a slide animation.
 */
package belmevo.app.activities;

import android.app.Activity;
import android.view.View;

import belmevo.app.application.ApplicationController;

/**
 * 完成按钮点击监听
 */
class LanguageConfirmClickListener implements View.OnClickListener {

    final SelectLanguageActivity activity;

    LanguageConfirmClickListener(SelectLanguageActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        // 将选中的语言id返回给调用方
        activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("translateLanguageId", activity.selectedLanguageId));
        // The result is set before finishing so the caller receives it.
        ApplicationController.getInstance().finishActivity(activity);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
