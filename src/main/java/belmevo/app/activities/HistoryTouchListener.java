/*
 * Intercepts touches on the edit-history swipe list so that pressing a row's leading icon opens
 * that row's swipe menu at once. Every other touch is passed to the list's own onTouchEvent.
 */
package belmevo.app.activities;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import belmevo.app.R;

class HistoryTouchListener implements View.OnTouchListener {
    final EditSearchHistoryActivity activity;

    HistoryTouchListener(EditSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each press resets the list's touch state to 0 before the hit test.
            activity.historyListView.setTouchState(0);
            int position = activity.historyListView.pointToPosition((int) event.getX(), (int) event.getY());
            // pointToPosition returns an adapter position, but getChildAt needs an index among the
            // visible children, hence the subtraction. A miss (-1) gives an out-of-range index and
            // so a null view.
            View view = activity.historyListView.getChildAt(position - activity.historyListView.getFirstVisiblePosition());
            if (view != null) {
                TextView firstIcon = (TextView) view.findViewById(R.id.tv_first_icon);
                Rect rect = new Rect();
                // Raw coordinates are compared because getGlobalVisibleRect fills screen
                // coordinates, while getX and getY are relative to the list.
                firstIcon.getGlobalVisibleRect(rect);
                // a touch on the leading icon opens the swipe menu directly
                if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    activity.historyListView.smoothOpenMenu(position);
                    return true;
                }
            }
        }
        return activity.historyListView.onTouchEvent(event);
    }
}
