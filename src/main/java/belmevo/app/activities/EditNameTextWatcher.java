/*
 * Caps the name input at 500 characters and keeps the done button and clear icon in step with the
 * text. onTextChanged records where an edit began and shows done only when the text differs from
 * editName; afterTextChanged cuts any overflow and toggles the clear icon.
 */
package belmevo.app.activities;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 编辑框输入监听器
 */
class EditNameTextWatcher implements TextWatcher {

    final EditOrderNameActivity activity;
    /**
     * Cursor end taken at the moment overflow is trimmed.
     */
    int selectionEnd;
    /**
     * Start of the latest edit, updated only when that start is not 0 or the text exceeds 500
     * characters.
     */
    int changeStart;

    EditNameTextWatcher(EditOrderNameActivity context) {
        activity = context;
        selectionEnd = 0;
        changeStart = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (start != 0 || s.length() > 500) {
            changeStart = start;
        }
        if (TextUtils.equals(activity.editName, s)) {
            activity.setDoneVisibility(View.GONE);
        } else {
            activity.setDoneVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 500) {
            selectionEnd = activity.editText.getSelectionEnd();
            // Removes everything from the edit start to the cursor: pasting 10 characters at 495
            // gives 505, and deleting 495 to 505 leaves 495.
            s.delete(changeStart, selectionEnd);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) { //仅在Android 4.0及以上对输入框重新赋值
                activity.editText.setText(s.toString());
                // The cursor returns to where the rejected insertion began.
                activity.editText.setSelection(changeStart);
            }
        }
        if (s.length() > 0) {
            activity.clearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.clearIcon.setVisibility(View.GONE);
        }
    }
}
