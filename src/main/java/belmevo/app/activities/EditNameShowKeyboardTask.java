/*
 * Timer task that asks the input method manager to show the soft keyboard for the name field.
 */
package belmevo.app.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 显示输入法
 */
class EditNameShowKeyboardTask extends TimerTask {

    final EditOrderNameActivity activity;

    EditNameShowKeyboardTask(EditOrderNameActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 is a plain show request. When the task is scheduled on a java.util.Timer, this
        // runs on the timer's thread.
        inputManager.showSoftInput(activity.editText, 0);
    }
}
