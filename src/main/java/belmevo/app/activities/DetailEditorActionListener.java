/*
 * Submits the captcha when the keyboard's Done action fires in the input box.
 */
package belmevo.app.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 输入栏Action监听器
 */
class DetailEditorActionListener implements TextView.OnEditorActionListener {

    final DetailActivity activity;

    DetailEditorActionListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitPin();
            // Returning true consumes Done. Every other action returns false, so the editor's
            // default handling still runs for it.
            return true;
        }
        return false;
    }
}
