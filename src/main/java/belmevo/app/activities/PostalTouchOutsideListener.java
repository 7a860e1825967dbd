/*
 * Touch listener that takes focus off the search box when a press starts outside it.
 */
package belmevo.app.activities;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击事件监听器
 */
class PostalTouchOutsideListener implements View.OnTouchListener {

    final SelectPostalActivity activity;

    PostalTouchOutsideListener(SelectPostalActivity context) {
        activity = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.searchEdit.isFocused()) { //如果编辑框有焦点，判断是否是点到了编辑框外面
                Rect rect = new Rect();
                activity.searchEdit.getGlobalVisibleRect(rect);
                // Raw touch coordinates are tested against the box's global visible rectangle.
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    activity.resetSearchFocus(v);
                }
            }
        }
        // Returning false leaves the touch to the view's normal handling, so scrolling and clicks
        // still work.
        return false;
    }
}
