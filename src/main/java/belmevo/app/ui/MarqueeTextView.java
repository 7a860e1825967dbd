/*
 * Reports itself as always focused and passes only focus gains on to TextView, so TextView is
 * never told that this view or its window lost focus.
 */
package belmevo.app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 走马灯的TextView
 */
public class MarqueeTextView extends TextView {
    /**
     * The shorter constructors chain to the full one with the standard TextView style attribute,
     * so XML styling applies as it does for a plain TextView.
     */
    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // 只在获得焦点时交给父类处理
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // 和上面的方法一样
        if (hasWindowFocus) {
            super.onWindowFocusChanged(true);
        }
    }
}
