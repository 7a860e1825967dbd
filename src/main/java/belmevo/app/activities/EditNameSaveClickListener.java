/*
 * Returns the edited name to the caller, trimmed of leading and trailing whitespace, with
 * RESULT_OK, and closes EditOrderNameActivity with a slide animation.
 */
package belmevo.app.activities;

import android.app.Activity;
import android.view.View;

import belmevo.app.application.ApplicationController;

/**
 * 保存按钮点击事件监听器
 */
class EditNameSaveClickListener implements View.OnClickListener {

    final EditOrderNameActivity activity;

    EditNameSaveClickListener(EditOrderNameActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        // 将编辑后的名称返回给调用方
        activity.setResult(
                Activity.RESULT_OK,
                activity.getIntent().putExtra(
                        "EditName",
                        activity.editText.getText().toString().trim()
                )
        );
        // The result is set before finishing, since a result set after finish does not reach the
        // caller.
        ApplicationController.getInstance().finishActivity(activity);
        // Called right after finishing so the exit uses the left slide transitions.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
