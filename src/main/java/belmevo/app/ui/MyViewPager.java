/*
 * Behaves as a plain ViewPager; the two constructors let it be built in code or inflated from a
 * layout, where the attribute set is passed on.
 */
package belmevo.app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The main tabs' pager (activity_main's content).
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
