/*
 * Shows a two-tab help screen whose pages are web views. createView looks up the tab strip and the
 * pager. initData then uses them: it sets the header title, attaches an adapter that makes one web
 * page per tab from the matching R.array.urls entry, links the tab strip to the pager, and marks
 * the first tab as selected. The page-change callbacks are registered on the tab strip but do
 * nothing.
 */
package belmevo.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import belmevo.app.R;
import belmevo.app.base.BaseFragment;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;
import belmevo.app.ui.PagerTab;

/**
 * 一个用于邮政包裹和国际快递状态的介绍页面，包含有两个Fragment。
 */
public class HelpFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private PagerTab pagerTab;
    private ViewPager viewPager;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_help, container, false);
        pagerTab = (PagerTab) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        return rootView;
    }

    @Override
    public void initData() {
        setupHeader(ResourceTools.getAppWordResource().getGlobalValue("__main_funHelp"), 0);
        // The pages are managed by the activity's fragment manager, not by this fragment's child
        // manager.
        HelpPagerAdapter adapter = new HelpPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        pagerTab.setViewPager(viewPager);
        pagerTab.setOnPageChangeListener(this);
        // ViewPager does not report the page shown at start through onPageSelected, so the first
        // tab is highlighted by hand here.
        pagerTab.getChildAt(0).setSelected(true);
    }

    /**
     * All three callbacks are empty, so switching pages triggers nothing beyond what PagerTab and
     * ViewPager do themselves.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class HelpPagerAdapter extends FragmentPagerAdapter {
        /**
         * getItem(i) indexes urls by the same positions as titles, and getCount() returns titles.length.
         * R.array.urls therefore needs at least two entries, or creating the second page throws
         * ArrayIndexOutOfBoundsException.
         */
        private String[] titles;
        private String[] urls;

        public HelpPagerAdapter(FragmentManager fm) {
            super(fm);
            LocalResource res = ResourceTools.getSystemResource();
            // There are exactly two titles, so getCount returns 2 and positions are 0 and 1.
            titles = new String[]{res.getGlobalValue("__gEnum_packageStateTitle"), res.getGlobalValue("__gEnum_infoStateTitle")};
            urls = AppHelper.getStringArray(R.array.urls);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when no fragment for that position is in the
            // manager yet, so each page's URL is built once per fragment instance.
            return new MyWebViewFragment(AppHelper.buildWebUrl(urls[i]));
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
