/*
 * Limits the search text to 50 characters and shows the clear icon only while there is text.
 */
package belmevo.app.base;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import belmevo.app.R;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.ResourceTools;
import belmevo.app.ui.ToastUtil;

class SearchTextWatcher implements TextWatcher {
    final BaseSerachActivity activity;
    /**
     * Offset where the last change began, recorded by onTextChanged and used as the start of the
     * cut.
     */
    int startPosition;
    int endPosition;

    SearchTextWatcher(BaseSerachActivity querySearch) {
        activity = querySearch;
        endPosition = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An edit at offset 0 within the limit keeps the previous startPosition.
        if (start != 0 || s.length() > 50) {
            startPosition = start;
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
        // When a change pushes the text past 50, a toast is shown and the characters from
        // startPosition to the caret are deleted.
        if (s.length() > 50) {
            ToastUtil.show(AppHelper.getAppContext(), ResourceTools.getAppWordResource().getGlobalValue("__trackEdit_tips_long"), AppHelper.getDimensionPixelSize(R.dimen.title_height));
            endPosition = activity.searchEdit.getSelectionEnd();
            // For example, pasting 5 characters at the end of 48 gives 53, with startPosition 48
            // and the caret at 53, so delete(48, 53) removes the whole paste and leaves 48.
            s.delete(startPosition, endPosition);
            // Only on Android 4.0 or later is the text reset and the caret moved back to the cut
            // point.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                activity.searchEdit.setText(s.toString());
                activity.searchEdit.setSelection(startPosition);
            }
        }

        /**
         * 根据是否有输入信息，来显示/不显示清除按钮
         */
        if (s.length() > 0) {
            activity.clearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.clearIcon.setVisibility(View.GONE);
        }
    }
}
