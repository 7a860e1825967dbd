// Stand-in for the TwoWayGridView library's com.jess.ui.TwoWayGridView (not served): a grid that shows
// one child per adapter item, in rows of android:numColumns (vertical scroll direction, 0) or in
// columns of android:rowCount (horizontal scroll direction, 1), and reports taps on them. It does
// not scroll itself: put it in a ScrollView or HorizontalScrollView.
package com.jess.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {
    private static final int SCROLL_VERTICAL = 0;
    private static final int SCROLL_HORIZONTAL = 1;

    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };
    private final OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = indexOfChild(v);
            performItemClick(v, position, adapter.getItemId(position));
        }
    };
    /** Kept for the caller; this grid draws no selector. */
    private Drawable selector;
    private boolean expanded;
    private boolean onMeasure;
    private int scrollDirection = SCROLL_VERTICAL;
    private int numColumns = 3;
    private int numRows = 2;
    private int cellWidth;
    private int cellHeight;

    public TwoWayGridView(Context context) {
        this(context, null);
    }

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("numColumns".equals(attrs.getAttributeName(i))) {
                numColumns = Math.max(1, attrs.getAttributeIntValue(i, numColumns));
            } else if ("rowCount".equals(attrs.getAttributeName(i))) {
                numRows = Math.max(1, attrs.getAttributeIntValue(i, numRows));
            }
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillItems();
    }

    public void setSelector(Drawable selector) {
        this.selector = selector;
    }

    /** When expanded the grid takes the whole size of its items, whatever its parent offers. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    /** SCROLL_VERTICAL (0) or SCROLL_HORIZONTAL (1). */
    public void setScrollDirectionPortrait(int direction) {
        scrollDirection = direction;
        requestLayout();
    }

    /** True while the grid measures itself. */
    public boolean isOnMeasure() {
        return onMeasure;
    }

    /** One child per item, reusing the child at the same position as the adapter's convertView. */
    private void fillItems() {
        int count = adapter == null ? 0 : adapter.getCount();
        // Every item gets a child at once, unlike the library's grid, which makes and recycles
        // views only for the cells in sight.
        for (int i = 0; i < count; i++) {
            View convertView = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, convertView, this);
            if (view != convertView) {
                if (convertView != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
            // Any click listener the adapter put on the item view is replaced here; the library's
            // grid leaves item views' listeners alone and reports taps from its own touch
            // handling.
            view.setOnClickListener(itemClickListener);
        }
        while (getChildCount() > count) {
            removeViewAt(count);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure = true;
        int count = getChildCount();
        boolean horizontal = scrollDirection == SCROLL_HORIZONTAL;
        int paddingWidth = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        cellWidth = 0;
        cellHeight = 0;
        if (!horizontal && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            cellWidth = (MeasureSpec.getSize(widthMeasureSpec) - paddingWidth) / numColumns;
            childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellWidth = Math.max(cellWidth, child.getMeasuredWidth());
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
        }
        int across = horizontal ? numRows : numColumns;
        int lines = (count + across - 1) / across;
        int width = paddingWidth + cellWidth * (horizontal ? lines : numColumns);
        int height = paddingHeight + cellHeight * (horizontal ? Math.min(count, numRows) : lines);
        setMeasuredDimension(expanded && horizontal ? width : resolveSize(width, widthMeasureSpec),
                expanded && !horizontal ? height : resolveSize(height, heightMeasureSpec));
        onMeasure = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean horizontal = scrollDirection == SCROLL_HORIZONTAL;
        int across = horizontal ? numRows : numColumns;
        for (int i = 0; i < getChildCount(); i++) {
            int line = i / across;
            int cell = i % across;
            int x = getPaddingLeft() + cellWidth * (horizontal ? line : cell);
            int y = getPaddingTop() + cellHeight * (horizontal ? cell : line);
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
