/*
 * Watches presses on the carrier page. When the search box has focus and a press starts outside
 * the box's on-screen bounds, it moves focus away, hides the keyboard and dims the box. It reads
 * the activity's searchEdit directly, so that field must be set before any touch arrives.
 */
package belmevo.app.activities;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Drops the search focus of the carrier page when a press starts outside the search box.
 */
class ExpressTouchListener implements View.OnTouchListener {

    final ExpressDetailActivity activity;

    ExpressTouchListener(ExpressDetailActivity context) {
        activity = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag or release outside the box changes nothing.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.searchEdit.isFocused()) {
                Rect rect = new Rect();
                activity.searchEdit.getGlobalVisibleRect(rect);
                // getGlobalVisibleRect and getRawX/getRawY both give screen coordinates, so they
                // compare directly; a press inside the box keeps the focus and the keyboard.
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    // The touched page takes the focus, as the package type list does on the
                    // postal page, then the keyboard is hidden and the box dimmed.
                    v.requestFocus();
                    activity.searchEdit.clearFocus();
                    activity.searchEdit.setCursorVisible(false);
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    activity.searchEdit.getBackground().setAlpha(143);
                }
            }
        }
        // Returning false lets the touch continue to the view's normal handling.
        return false;
    }
}
