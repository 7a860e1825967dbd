package belmevo.app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The main tabs' pager (activity_main's content): a ViewPager that takes page-change listeners
 * besides the one set by setOnPageChangeListener.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a listener that is told of each page change.
     */
    public void a(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }
}
