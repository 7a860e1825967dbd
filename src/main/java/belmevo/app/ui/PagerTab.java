/*
 * Builds one equal-width TextView per adapter page and keeps their selected state in step with the
 * pager through TabListener, which it installs as the pager's page-change listener. Anything else
 * that wants the pager's events must register with setOnPageChangeListener here, since TabListener
 * forwards each event to that delegate.
 */
package belmevo.app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Help's tab strip: one TextView child per page title of the pager's adapter. A tap on a tab moves
 * the pager to its page (PagerTabClickListener), and the tab of the current page is selected.
 */
public class PagerTab extends LinearLayout {
    ViewPager viewPager;
    /**
     * Index of the page whose tab TabListener selected last.
     */
    int currentPosition;
    TabListener listener;
    private ViewPager.OnPageChangeListener delegatePageListener;

    public PagerTab(Context context) {
        this(context, null);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds the tabs from the pager's adapter and follows the pager's page changes. The pager
     * must have its adapter already.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        listener = new TabListener();
        // Replaces whatever listener the pager had; a listener set on the pager afterwards would
        // in turn stop the tabs from following it.
        pager.setOnPageChangeListener(listener);
        // Removing the old children first lets setViewPager be called again without doubling the
        // tabs.
        removeAllViews();
        FragmentPagerAdapter adapter = pager.getAdapter();
        // ARGB colours: a selected tab's text is opaque black, and every other state falls through
        // to the empty state set and gets black at alpha 0x8A, about 54 percent.
        ColorStateList textColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{0xFF000000, 0x8A000000});
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(textColors);
            tab.setOnClickListener(new PagerTabClickListener(this, i));
            // Width 0 with weight 1 splits the strip's width equally: four pages give each tab a
            // quarter.
            addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new PagerTabLayoutListener(this));
    }

    /**
     * The listener that is also told of the pager's page changes.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /**
     * Follows the pager: selects the tab of the current page and passes each change on.
     */
    class TabListener implements ViewPager.OnPageChangeListener {

        /**
         * Exactly one child, the one at position, ends up selected; a position past the last child
         * leaves none selected.
         */
        void onTabSelected(int position) {
            currentPosition = position;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The tabs update before the delegate hears of the change, so it sees currentPosition
            // already set.
            onTabSelected(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
