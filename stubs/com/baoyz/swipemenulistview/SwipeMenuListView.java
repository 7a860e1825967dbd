// Stand-in for the SwipeMenuListView library's com.baoyz.swipemenulistview.SwipeMenuListView (not
// served): a ListView whose rows carry a menu made by the SwipeMenuCreator. A swipe to the left over
// a row, or smoothOpenMenu(position), shows the row's menu as a strip of buttons at its right end
// (a swipe to the right hides it); a tap on a button tells the OnMenuItemClickListener the row's
// adapter position, the menu and the button's index.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int touchState = TOUCH_STATE_NONE;
    private int touchPosition;
    private float downX;
    private float downY;
    private final int touchSlop;
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setTouchState(int touchState) {
        this.touchState = touchState;
    }

    /** Wraps each row of adapter with its menu. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // The wrapper forwards only count, items, ids and observers, so view types, isEnabled and
        // hasStableIds fall back to BaseAdapter defaults, unlike the library's SwipeMenuAdapter,
        // which forwards them.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Shows the menu of the row at list position (headers count), closing any other open menu. */
    public void smoothOpenMenu(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child instanceof MenuRow) {
            if (openRow != null && openRow != child) {
                openRow.closeMenu();
            }
            openRow = (MenuRow) child;
            // The menu appears at once through its visibility, while the library slides it open
            // with an animation.
            openRow.menuView.setVisibility(View.VISIBLE);
        }
    }

    private void closeMenu() {
        if (openRow != null) {
            openRow.closeMenu();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchPosition = pointToPosition((int) downX, (int) downY);
                if (openRow != null && getChildAt(touchPosition - getFirstVisiblePosition()) != openRow) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (touchState == TOUCH_STATE_NONE && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // Any sideways move past the touch slop opens or closes the menu at once,
                    // while the library opens it only past half the menu width or on a fling.
                    touchState = TOUCH_STATE_X;
                    if (dx < 0) {
                        smoothOpenMenu(touchPosition);
                    } else {
                        closeMenu();
                    }
                    // The swipe is not a tap: the list drops its pressed row.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (touchState == TOUCH_STATE_X) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_STATE_X) {
                    touchState = TOUCH_STATE_NONE;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view, then its menu's buttons (hidden until the menu opens). */
    private class MenuRow extends LinearLayout implements View.OnClickListener {
        final View content;
        final LinearLayout menuView;
        final SwipeMenu menu = new SwipeMenu();
        int position;

        MenuRow(View content) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            ViewGroup.LayoutParams params = content.getLayoutParams();
            addView(content, new LinearLayout.LayoutParams(0,
                    params != null ? params.height : LayoutParams.WRAP_CONTENT, 1f));
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView = new LinearLayout(getContext());
            for (SwipeMenuItem item : menu.getMenuItems()) {
                ImageView button = new ImageView(getContext());
                button.setBackground(item.getBackground());
                button.setImageDrawable(item.getIcon());
                button.setScaleType(ImageView.ScaleType.CENTER);
                button.setOnClickListener(this);
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            menuView.setVisibility(View.GONE);
            addView(menuView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        void closeMenu() {
            menuView.setVisibility(View.GONE);
            if (openRow == this) {
                openRow = null;
            }
        }

        @Override
        public void onClick(View v) {
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener.onMenuItemClick(position, menu, menuView.indexOfChild(v));
            }
            closeMenu();
        }
    }

    /** The caller's adapter, with each row wrapped in a MenuRow. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = (MenuRow) convertView;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content) {
                row = new MenuRow(content);
            }
            row.closeMenu();
            row.position = position;
            return row;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }
    }
}
