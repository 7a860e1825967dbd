/*
 * Click handler that empties the name input of the EditOrderNameActivity it holds.
 */
package belmevo.app.activities;

import android.view.View;

/**
 * 清空按钮点击事件监听器
 */
class EditNameClearClickListener implements View.OnClickListener {

    final EditOrderNameActivity activity;

    EditNameClearClickListener(EditOrderNameActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        activity.editText.setText("");
    }
}
