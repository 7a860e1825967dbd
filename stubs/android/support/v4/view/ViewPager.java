// Stand-in for the Android support library's android.support.v4.view.ViewPager: shows one page of a
// FragmentPagerAdapter at a time. Pages are created once each, for the current page and its
// neighbours; the current page is visible and the others are GONE. No swiping.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private FragmentPagerAdapter adapter;
    private final SparseArray<Fragment> pages = new SparseArray<Fragment>();
    private int currentItem;
    private OnPageChangeListener pageChangeListener;
    /** Listeners added besides the one set by setOnPageChangeListener. */
    private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<OnPageChangeListener>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        // Old pages are just dropped from the view here; the support library destroys them through
        // the old adapter's destroyItem.
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        currentItem = 0;
        populate();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Adds a listener besides the one set by setOnPageChangeListener. */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows page item and, when it is a new page, tells the listeners onPageSelected. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        populate();
        // Only onPageSelected is sent here; the support library also reports onPageScrolled to its
        // listeners.
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(item);
        }
        for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(pageChangeListeners)) {
            listener.onPageSelected(item);
        }
    }

    /** Creates the current page and its neighbours if they are missing, and shows only the current one. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int[] wanted = {currentItem, currentItem - 1, currentItem + 1};
        for (int position : wanted) {
            if (position >= 0 && position < count && pages.get(position) == null) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        // Pages once made are never destroyed here, while the support library removes pages beyond
        // its offscreen page limit.
        for (int i = 0; i < pages.size(); i++) {
            View view = pages.valueAt(i).getView();
            if (view != null) {
                view.setVisibility(pages.keyAt(i) == currentItem ? View.VISIBLE : View.GONE);
            }
        }
    }
}
